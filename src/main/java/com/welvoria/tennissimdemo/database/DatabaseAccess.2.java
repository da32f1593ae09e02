package com.welvoria.tennissimdemo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;

import java.util.ArrayList;

// Reads and writes the event, tutorial, slot, season, player and hall of fame
// data of the saved games in the SQLite database.
public final class DatabaseAccess {

    /**
     * Writes a CareerEntry back to its EVENTO row in the current saved game. This is the inverse
     * of loadEvents, and the flag and column mapping here must match the one there.
     */
    public static void updateEvent(CareerEntry event, boolean withPlayers) {
        SQLiteDatabase db = Tennis.openWritableDatabase();
        // The value from getScreenWidth() is what selects the saved game's rows through
        // ID_PARTITA. The other current-game methods here use it the same way.
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            ContentValues values = new ContentValues();
            // Booleans are stored as 1 or 0. loadEvents treats only 1 as true, so any other stored
            // value reads back as false.
            if (event.isChampion()) {
                values.put("SCELTO", 1);
            } else {
                values.put("SCELTO", 0);
            }
            if (event.isFinalist()) {
                values.put("PARTECIPATO", 1);
            } else {
                values.put("PARTECIPATO", 0);
            }
            values.put("TURNO", event.getTournaments());
            values.put("ID_VINCITORE", event.getTitles());
            // When withPlayers is false the GIOCATORI_TURNO columns are left out of the update and
            // keep their stored values.
            if (withPlayers) {
                values.put("GIOCATORI_TURNO_0", TournamentHandler.seedAndDraw(event.getResults()));
                values.put("GIOCATORI_TURNO_1", TournamentHandler.seedAndDraw(event.getMatches()));
                values.put("GIOCATORI_TURNO_2", TournamentHandler.seedAndDraw(event.getEvents()));
                values.put("GIOCATORI_TURNO_3", TournamentHandler.seedAndDraw(event.getAwards()));
                values.put("GIOCATORI_TURNO_4", TournamentHandler.seedAndDraw(event.getSponsors()));
                values.put("GIOCATORI_TURNO_5", TournamentHandler.seedAndDraw(event.getRivals()));
            }
            // getYear() is matched against ID because loadEvents fills the year from the ID
            // column, so an event read there updates its own row.
            String whereClause = "ID_PARTITA=" + matchId + " AND ID=" + event.getYear();
            // Only existing rows are changed. If no row matches, nothing is written and no error
            // is raised.
            db.update("EVENTO", values, whereClause, null);
        } finally {
            if (db != null) db.close();
        }
    }

    /**
     * Counts EVENTO rows of every saved game, not just the current one. Any SQLiteException, such
     * as from a missing table, yields false.
     */
    public static boolean hasEvents() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        boolean result = false;
        try {
            String query = "select * from EVENTO";
            cursor = db.rawQuery(query, null);
            int count = cursor.getCount();
            result = count > 0;
        } catch (SQLiteException e) {
            // a missing or unreadable table counts as no events
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return result;
    }

    /**
     * Reads every HALL_OF_FAME row across all saved games. It returns an empty list when the table
     * has no rows.
     */
    public static ArrayList loadHallOfFame() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        ArrayList ranks = new ArrayList();
        try {
            String query = "select * from HALL_OF_FAME";
            cursor = db.rawQuery(query, null);
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                do {
                    RankEntry rank = new RankEntry();
                    // Column names and setter names do not line up; for example, ID_PARTITA goes
                    // into rating and ANNO into seed. Keep this mapping in step with whatever
                    // writes HALL_OF_FAME.
                    rank.setRating(cursor.getInt(cursor.getColumnIndex("ID_PARTITA")));
                    rank.setName(cursor.getString(cursor.getColumnIndex("GIOCATORE")));
                    rank.setPosition(cursor.getInt(cursor.getColumnIndex("POSIZIONE")));
                    rank.setPoints(cursor.getInt(cursor.getColumnIndex("PUNTI")));
                    rank.setSeed(cursor.getInt(cursor.getColumnIndex("ANNO")));
                    rank.setTiebreaks(cursor.getInt(cursor.getColumnIndex("TORNEI1")));
                    rank.setBreaks(cursor.getInt(cursor.getColumnIndex("TORNEI2")));
                    rank.setAces(cursor.getInt(cursor.getColumnIndex("TORNEI3")));
                    rank.setDoubleFaults(cursor.getInt(cursor.getColumnIndex("TORNEI4")));
                    rank.setWinners(cursor.getInt(cursor.getColumnIndex("TORNEI5")));
                    ranks.add(rank);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return ranks;
    }

    /**
     * Only a stored VALUE of exactly 1 counts as shown. A missing TUTORIAL_<code> row, or any
     * other value, returns false.
     */
    public static boolean isTutorialShown(int code) {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        boolean shown = false;
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            String query = "select * from DATA where ID_PARTITA=" + matchId +" AND KEY='TUTORIAL_"+code+"'";
            cursor = db.rawQuery(query, null);
            if(cursor.getCount()>0){
                cursor.moveToFirst();
                int value = cursor.getInt(cursor.getColumnIndex("VALUE"));
                if(value==1) shown = true;
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return shown;
    }

    public static ArrayList loadPlayers() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        ArrayList players = new ArrayList();
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            // Ordering by ID keeps the list position tied to the row ID order.
            String query = "select * from GIOCATORE WHERE ID_PARTITA=" + matchId + " order by ID ASC";
            cursor = db.rawQuery(query, null);
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                do {
                    PlayerStats stats = new PlayerStats();
                    readPlayer(stats, cursor);
                    players.add(stats);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return players;
    }

    /**
     * This uses update, not insert, so the TUTORIAL_<code> row must already exist for this game,
     * or the mark is silently lost.
     */
    public static void markTutorialShown(int code) {
        SQLiteDatabase db = Tennis.openWritableDatabase();
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            ContentValues values = new ContentValues();
            values.put("VALUE",1);
            String whereClause = "ID_PARTITA=" + matchId + " AND KEY='TUTORIAL_"+code+"'";
            db.update("DATA", values, whereClause, null);
        } finally {
            if (db != null) db.close();
        }
    }

    /**
     * Returns -1 when the current game has no SLOT row. Callers must handle -1 before using it as
     * a slot.
     */
    public static int loadSlot() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        int slot = -1;
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            String query = "select * from DATA where ID_PARTITA=" + matchId + " AND KEY='SLOT'";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0) {
                cursor.moveToFirst();
                slot = cursor.getInt(cursor.getColumnIndex("VALUE"));
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return slot;
    }

    /**
     * As with markTutorialShown, an absent SLOT row means nothing is saved.
     */
    public static void saveSlot(int slot) {
        SQLiteDatabase db = Tennis.openWritableDatabase();
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            ContentValues values = new ContentValues();
            values.put("VALUE",slot);
            String where = "ID_PARTITA=" + matchId + " AND KEY='SLOT'";
            db.update("DATA", values, where, null);
        } finally {
            if (db != null) db.close();
        }
    }

    /**
     * Same lookup as loadSeasonOf, but for the current game. It returns -1 when there is no
     * STAGIONE row.
     */
    public static int loadSeason() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        int slot = -1;
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            String query = "select * from DATA where ID_PARTITA=" + matchId + " AND KEY='STAGIONE'";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0) {
                cursor.moveToFirst();
                slot = cursor.getInt(cursor.getColumnIndex("VALUE"));
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return slot;
    }

    /**
     * Reads the STAGIONE value for an explicit game id instead of the current one, and returns -1
     * if none is found.
     */
    public static int loadSeasonOf(int matchId) {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        int slot = -1;
        try {
            String query = "select * from DATA where ID_PARTITA=" + matchId + " AND KEY='STAGIONE'";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0) {
                cursor.moveToFirst();
                slot = cursor.getInt(cursor.getColumnIndex("VALUE"));
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return slot;
    }

    /**
     * Searches SAVE_SLOT rows across all games. If several share the slot, the first row the
     * cursor returns wins; -1 means the slot is free.
     */
    public static int findMatchIdBySlot(int slot) {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        int matchId = -1;
        try {
            String query = "select * from DATA where VALUE=" + slot + " AND KEY='SAVE_SLOT'";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0) {
                cursor.moveToFirst();
                matchId = cursor.getInt(cursor.getColumnIndex("ID_PARTITA"));
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return matchId;
    }

    /**
     * Rebuilds the current game's events in ID order, one CareerEntry per EVENTO row. It returns
     * an empty list when there are none.
     */
    public static ArrayList loadEvents() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        ArrayList events = new ArrayList();
        int matchId = Settings.getInstance().getScreenWidth();
        try {
            String query = "select * from EVENTO WHERE ID_PARTITA=" + matchId + " order by ID ASC";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0){
                cursor.moveToFirst();
                do{
                    CareerEntry event = new CareerEntry();
                    event.setYear(cursor.getInt(cursor.getColumnIndex("ID")));
                    event.setPlayerName(cursor.getString(cursor.getColumnIndex("NOME")));
                    event.setEvents(cursor.getInt(cursor.getColumnIndex("TIPO")));
                    event.setWins(cursor.getInt(cursor.getColumnIndex("SUPERFICIE")));
                    event.setClassPosition(cursor.getInt(cursor.getColumnIndex("SLOT")));
                    event.setOrder(cursor.getInt(cursor.getColumnIndex("ORDINE")));
                    if(cursor.getInt(cursor.getColumnIndex("SCELTO")) == 1){
                        event.setChampion(true);
                    }else{
                        event.setChampion(false);
                    }
                    if(cursor.getInt(cursor.getColumnIndex("PARTECIPATO")) == 1){
                        event.setFinalist(true);
                    }else{
                        event.setFinalist(false);
                    }
                    event.setTournaments(cursor.getInt(cursor.getColumnIndex("TURNO")));
                    event.setRounds(cursor.getInt(cursor.getColumnIndex("TOTALE_TURNI")));
                    event.setTitles(cursor.getInt(cursor.getColumnIndex("ID_VINCITORE")));

                    // Round indices 0 to 5 match the GIOCATORI_TURNO_0 to _5 columns that
                    // updateEvent fills through TournamentHandler.seedAndDraw.
                    TournamentHandler.setPlayerAt(event,0,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_0")));
                    TournamentHandler.setPlayerAt(event,1,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_1")));
                    TournamentHandler.setPlayerAt(event,2,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_2")));
                    TournamentHandler.setPlayerAt(event,3,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_3")));
                    TournamentHandler.setPlayerAt(event,4,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_4")));
                    TournamentHandler.setPlayerAt(event,5,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_5")));
                    events.add(event);
                }while(cursor.moveToNext());
            }
        }finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return events;
    }

}
