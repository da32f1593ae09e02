/*
 * Loads the saved game for one slot into the Settings singleton: the match id, players, events and
 * hall of fame, all from DatabaseAccess. It then clears the manager's loadShown flag and starts
 * ParentTab. Settings is filled before the activity starts because screens such as TorneoDue close
 * at once when no events are set.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Intent;

import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.Settings;

final class TennisManagerStarter implements Runnable {

    private TennisManager manager;
    private final int slot;

    TennisManagerStarter(TennisManager tennisManager, int slot) {
        manager = tennisManager;
        this.slot = slot;
    }

    public final void run() {

        Settings settings = Settings.getInstance();
        settings.setMatchId(DatabaseAccess.findMatchIdBySlot(slot));
        settings.setPlayers(DatabaseAccess.loadPlayers());
        settings.setEvents(DatabaseAccess.loadEvents());
        settings.setHallOfFame(DatabaseAccess.loadHallOfFame());
        manager.loadShown = false;
        Intent launchIntent = new Intent(
                manager.getApplicationContext(), ParentTab.class);
        manager.startActivity(launchIntent);
    }
}
