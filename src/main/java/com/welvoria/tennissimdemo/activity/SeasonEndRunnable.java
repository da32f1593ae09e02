/*
 * Runs the end-of-season steps in a fixed order and touches only data until the very last line. It
 * works on the events held in the Settings singleton, on the database through DatabaseAccess and a
 * direct SQLite update, and on ranking state in RankingManager. Only then is
 * calendarTab.uiRefresher posted to the UI thread.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Closes a season: it clears every event, saves, raises the season number and resets wins.
 */
final class SeasonEndRunnable implements Runnable {

    private CalendarTab calendarTab;

    SeasonEndRunnable(CalendarTab tab) {
        calendarTab = tab;
    }

    public final void run() {

        Settings settings = Settings.getInstance();

        // Resetto gli eventi: nessun campione e contatore a zero
        for (CareerEntry match : settings.getEvents()) {
            // Every event is reset in memory before any is written to the database.
            match.setChampion(false);
            // The counter behind setTournaments is zeroed, so each event starts the next season at
            // 0.
            match.setTournaments(0);
        }

        // Salvo tutti gli eventi sul database
        for (CareerEntry match : settings.getEvents()) {
            // Each event is written in its own call. If one throws, the earlier ones stay written
            // and the rest are not.
            DatabaseAccess.updateEvent(match, false);
        }

        // Salvataggio automatico slot 1
        DatabaseAccess.saveSlot(1);

        // Aumento la stagione e salvo il dato sul database
        int newSeason = DatabaseAccess.loadSeason() + 1;

        // Aggiorno il numero della stagione
        SQLiteDatabase sqlDb = Tennis.openWritableDatabase();
        // The stored value selects which game's STAGIONE row is updated.
        int matchId = settings.getMatchId();
        try {

            ContentValues value = new ContentValues();
            // For example, a stored season of 3 gives 4 here, boxed to the Integer that
            // ContentValues.put takes.
            value.put("VALUE", Integer.valueOf(newSeason));
            // matchId is an int joined into the whereClause, so no selection arguments are needed.
            // update only changes an existing row and never inserts one.
            sqlDb.update("DATA", value, "ID_PARTITA=" + matchId + " AND KEY='STAGIONE'", null);
        } finally {
            // Closes the database even when the update throws.
            if (sqlDb != null) {
                sqlDb.close();
            }
        }

        // resetWins runs before savePlayers, so the save holds the reset wins.
        RankingManager.resetWins();
        RankingManager.savePlayers();

        // Ripristino il suono
        settings.setPlayerTabReload(true);

        // The UI refresh is posted only after all database writes have finished.
        calendarTab.runOnUiThread(calendarTab.uiRefresher);
    }
}
