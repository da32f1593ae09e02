package com.welvoria.tennissimdemo.activity;

import android.view.View;

import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;

/**
 * Penalty choice: morale drops by a flat 40, then the score request follows.
 */
final class RestConfirmListener implements View.OnClickListener {

    private CalendarTab calendarTab;
    private final int viewId;
    private final PlayerStats player;
    private final CareerEntry match;

    RestConfirmListener(CalendarTab tab, int viewId, PlayerStats stats, CareerEntry entry) {
        calendarTab = tab;
        this.viewId = viewId;
        player = stats;
        match = entry;
    }

    /**
     * No lower bound is applied. For example, morale 30 becomes -10. askForScore receives the same
     * player object after the change.
     */
    public final void onClick(View view) {

        // Riabilito il view
        calendarTab.findViewById(viewId).setClickable(true);

        // Abbasso il morale del giocatore
        player.setMorale(player.getMorale() - 40);

        // Chiudo la dialog
        calendarTab.dialog.dismiss();

        // Proseguo con la richiesta del risultato
        CalendarTab.askForScore(calendarTab, player, match.getClassPosition());
    }
}
