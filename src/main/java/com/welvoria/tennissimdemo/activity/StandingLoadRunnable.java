/*
 * Copies the player list from the Settings singleton into StandingTab.players and sorts it in
 * place with PlayerComparator. It then runs the tab's refreshRunnable on the UI thread to show the
 * sorted list.
 */
package com.welvoria.tennissimdemo.activity;

import java.util.Collections;

import com.welvoria.tennissimdemo.model.PlayerComparator;
import com.welvoria.tennissimdemo.model.Settings;

final class StandingLoadRunnable implements Runnable {

    private StandingTab standingTab;

    StandingLoadRunnable(StandingTab tab) {
        standingTab = tab;
    }

    public final void run() {
        Settings settings = Settings.getInstance();
        standingTab.players = settings.getPlayers();
        Collections.sort(standingTab.players, new PlayerComparator());
        standingTab.runOnUiThread(standingTab.refreshRunnable);
    }
}
