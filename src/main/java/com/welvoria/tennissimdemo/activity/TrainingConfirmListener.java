/*
 * OK button of the training dialog. It reads which of the three options on the shared CalendarTab
 * is ticked and turns the experience step of the player's current level into a points reward and a
 * fatigue cost. It writes both onto the PlayerStats object and then hands over to
 * CalendarTab.askForScore with the entry's class position.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.scoring.LevelTables;

/**
 * Applies the chosen reward option and then continues to the score request.
 */
final class TrainingConfirmListener implements View.OnClickListener {

    private CalendarTab calendarTab;
    private final int viewId;
    private final int level;
    private final PlayerStats player;
    private final CareerEntry match;

    TrainingConfirmListener(CalendarTab tab, int viewId, int level, PlayerStats stats, CareerEntry entry) {
        calendarTab = tab;
        this.viewId = viewId;
        this.level = level;
        player = stats;
        match = entry;
    }

    /**
     * The reward is the step between EXPERIENCE[level - 1] and EXPERIENCE[level], so
     * level must be at least 1. Example: costs 100 and 250 give 150, and the three options
     * then pay 10, 15 or 30 (integer division).
     */
    public final void onClick(View view) {

        // Riabilito il view
        calendarTab.findViewById(viewId).setClickable(true);

        // Chiudo la dialog
        calendarTab.dialog.dismiss();

        // Calcolo il premio in punti

        int val = LevelTables.EXPERIENCE[level]
                - LevelTables.EXPERIENCE[level - 1];

        // Fatigue only rises here: +0, +5 or +10. No upper bound is applied in this method.
        int newFatigue = player.getFatigue();

        // Prima opzione: premio minimo, fatica invariata
        if (calendarTab.lightOption.isChecked()) {
            // At level 1 the step is 100 - 0 = 100, so this option pays 6 and the remainder is
            // dropped.
            val = val / 15;
        }
        // Seconda opzione: fatica +5
        else if (calendarTab.mediumOption.isChecked()) {
            val = val / 10;
            newFatigue = newFatigue + 5;
        }
        // Terza opzione: premio massimo, fatica +10
        else {
            // This branch also runs when neither of the first two options is ticked. At level 1 it
            // pays 100 / 5 = 20, the figure CalendarTest finds in option3's text.
            val = val / 5;
            newFatigue = newFatigue + 10;
        }

        // Points are added to the current total rather than replacing it. Both setters run only
        // after val and newFatigue are final.
        player.setPoints(val + player.getPoints());
        player.setFatigue(newFatigue);

        // Proseguo con la richiesta del risultato
        CalendarTab.askForScore(calendarTab, player, match.getClassPosition());
    }
}
