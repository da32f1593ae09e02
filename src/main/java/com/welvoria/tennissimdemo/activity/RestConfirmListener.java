/*
 * Confirm path of a CalendarTab dialog. It frees the calendar view, cuts the player's fatigue,
 * closes the shared calendarTab.dialog and then hands off to CalendarTab.askForScore for the
 * chosen entry.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;

/**
 * Penalty choice: fatigue drops by a flat 40, then the score request follows.
 */
final class RestConfirmListener implements View.OnClickListener {

    private CalendarTab calendarTab;
    private final int viewId;
    /**
     * The same PlayerStats object is both changed and passed on, so nothing here copies or saves
     * it.
     */
    private final PlayerStats player;
    /**
     * match is read only for getClassPosition when the score request starts.
     */
    private final CareerEntry match;

    /**
     * Nothing runs at construction; all work waits for the click.
     */
    RestConfirmListener(CalendarTab tab, int viewId, PlayerStats stats, CareerEntry entry) {
        calendarTab = tab;
        this.viewId = viewId;
        player = stats;
        match = entry;
    }

    /**
     * No lower bound is applied. For example, fatigue 30 becomes -10. askForScore receives the same
     * player object after the change.
     */
    public final void onClick(View view) {

        // Riabilito il view
        calendarTab.findViewById(viewId).setClickable(true);

        // Abbasso la fatica del giocatore
        player.setFatigue(player.getFatigue() - 40);

        // Chiudo la dialog
        calendarTab.dialog.dismiss();

        // Proseguo con la richiesta del risultato
        CalendarTab.askForScore(calendarTab, player, match.getClassPosition());
    }
}
