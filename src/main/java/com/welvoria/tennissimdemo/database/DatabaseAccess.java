/*
 * Static helpers keep one career game per ID_PARTITA in SQLite tables: GIOCATORE for players,
 * EVENTO for the calendar, DATA for key/value settings, plus a shared HALL_OF_FAME. Most methods
 * take the game id from Settings, so the current game must be set there before they run.
 * loadPlayer, insertHallOfFame and loadSeasonOf take the id as an argument, and hasEvents,
 * loadHallOfFame and findMatchIdBySlot look across all games. clearMatch seeds a new game from two
 * CSV assets through readAsset inside one transaction. savePlayer, updateEvent, markTutorialShown
 * and saveSlot only update rows, so they change nothing where the row is absent. readPlayer turns
 * a row into a PlayerStats for loadPlayer and loadPlayers, and savePlayer writes most of those
 * columns back.
 */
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads and writes the event, tutorial, slot, season, player and hall of fame
 * data of the saved games in the SQLite database.
 * Each method opens its own database handle and closes it in finally, so no connection outlives a
 * call.
 */
public final class DatabaseAccess {
    // Loads the human player (ID 193) of the given game from the database
    public static PlayerStats loadPlayer(final int matchId) {
        final SQLiteDatabase db = Tennis.openReadableDatabase();
        final PlayerStats p = new PlayerStats();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from GIOCATORE WHERE ID_PARTITA=" + matchId + " AND ID=193", null);
            // With no matching row readPlayer is skipped, so the caller gets a PlayerStats with
            // its constructor defaults rather than null; with several rows only the first is read.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                readPlayer(p, cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return p;
    }

    // Inserts a new entry into the Hall of Fame table; the tournament counters start at zero
    public static void insertHallOfFame(final int matchId, final String name, final String surname,
            final int year, final int position, final int points) {
        final SQLiteDatabase db = Tennis.openWritableDatabase();
        try {
            final ContentValues values = new ContentValues();
            values.put("ID_PARTITA", matchId);
            // First and last name are joined by one space, so name X and surname Y are stored as
            // "X Y"; loadHallOfFame reads this back as a single name and never splits it.
            values.put("GIOCATORE", name + " " + surname);
            values.put("POSIZIONE", position);
            values.put("PUNTI", points);
            values.put("ANNO", year);
            // Every TORNEIn and TORNEIn_TOT column starts at 0; loadHallOfFame reads only the five
            // TORNEIn columns, never the _TOT ones.
            values.put("TORNEI1", 0);
            values.put("TORNEI1_TOT", 0);
            values.put("TORNEI2", 0);
            values.put("TORNEI2_TOT", 0);
            values.put("TORNEI3", 0);
            values.put("TORNEI3_TOT", 0);
            values.put("TORNEI4", 0);
            values.put("TORNEI4_TOT", 0);
            values.put("TORNEI5", 0);
            values.put("TORNEI5_TOT", 0);
            db.insert("HALL_OF_FAME", null, values);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    // Updates the given player stored data into database
    public static void savePlayer(final PlayerStats player) {
        final SQLiteDatabase db = Tennis.openWritableDatabase();
        // The row is chosen by the game id in Settings and the player's id, not by any game id
        // inside player; update only changes an existing row and does nothing when none matches.
        final int matchId = Settings.getInstance().getMatchId();
        try {
            final ContentValues values = new ContentValues();
            values.put("PUNTI_CLASSIFICA", player.getRanking());
            // getSetScores() must hold at least 24 entries and each later array at least 5, or the
            // loop throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 24; i++) {
                values.put("PUNTI_EVENTO_" + i, player.getSetScores()[i]);
            }
            values.put("PUNTI_EVENTO_ATTUALE", player.getEventPoints());
            values.put("POS_CLASSIFICA", player.getPosition());
            // POS_CLASSIFICA_OLD takes getExperience(), the same pairing readPlayer uses when
            // loading, so the value round-trips unchanged.
            values.put("POS_CLASSIFICA_OLD", player.getExperience());
            for (int i = 0; i < 5; i++) {
                values.put("VITTORIE_TIPO_" + i, player.getWinnerCounts()[i]);
            }
            for (int i = 0; i < 5; i++) {
                values.put("VITTORIE_TIPO_" + i + "_ANNO", player.getErrorCounts()[i]);
            }
            for (int i = 0; i < 5; i++) {
                values.put("PARTITE_VINTE_" + i, player.getAceCounts()[i]);
            }
            for (int i = 0; i < 5; i++) {
                values.put("PARTITE_PERSE_" + i, player.getDoubleFaultCounts()[i]);
            }
            // Skills and bonuses are only stored for the human player (ID 193)
            if (player.getPlayerId().intValue() == 193) {
                values.put("LIVELLO", player.getLevel());
                values.put("PUNTI_ESPERIENZA", player.getPoints());
                values.put("SERVIZIO", player.getServe());
                values.put("TECNICA", player.getTechnique());
                values.put("VOLEE", player.getVolley());
                values.put("DRITTO", player.getForehand());
                values.put("ROVESCIO", player.getBackhand());
                values.put("POTENZA", player.getPower());
                values.put("FATICA", player.getFatigue());
                boolean[] mark = player.getMarks();
                // Each mark is stored as 1 or 0, the forms readPlayer decodes; getMarks() must
                // hold at least 5 entries.
                values.put("GOT_BONUS_0", mark[0] ? 1 : 0);
                values.put("GOT_BONUS_1", mark[1] ? 1 : 0);
                values.put("GOT_BONUS_2", mark[2] ? 1 : 0);
                values.put("GOT_BONUS_3", mark[3] ? 1 : 0);
                values.put("GOT_BONUS_4", mark[4] ? 1 : 0);
            }
            // Columns absent from values keep their stored contents, so a computer player's skill,
            // fatigue and bonus columns are untouched. getPlayerId() must not be null, or the
            // check above throws NullPointerException.
            db.update("GIOCATORE", values, "ID_PARTITA=" + matchId + " AND ID=" + player.getPlayerId(),
                    null);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    // Fills the player from the current row of the cursor
    private static void readPlayer(final PlayerStats p, final Cursor cursor) {
        // The cursor must already sit on a row; both callers position it with moveToFirst or
        // moveToNext first. Columns are found by name, so their order in the table does not
        // matter.
        p.setPlayerId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ID"))));
        p.setFirstName(cursor.getString(cursor.getColumnIndex("NOME")));
        p.setLastName(cursor.getString(cursor.getColumnIndex("COGNOME")));
        p.setRanking(cursor.getInt(cursor.getColumnIndex("PUNTI_CLASSIFICA")));
        // Only a CPU value of 1 marks a computer player; clearMatch stores 1 for every row it
        // seeds.
        if (cursor.getInt(cursor.getColumnIndex("CPU")) == 1) {
            p.setComputer(true);
        } else {
            p.setComputer(false);
        }
        p.setForehand(cursor.getInt(cursor.getColumnIndex("DRITTO")));
        p.setBackhand(cursor.getInt(cursor.getColumnIndex("ROVESCIO")));
        p.setVolley(cursor.getInt(cursor.getColumnIndex("VOLEE")));
        p.setTechnique(cursor.getInt(cursor.getColumnIndex("TECNICA")));
        p.setServe(cursor.getInt(cursor.getColumnIndex("SERVIZIO")));
        p.setPower(cursor.getInt(cursor.getColumnIndex("POTENZA")));
        p.setFatigue(cursor.getInt(cursor.getColumnIndex("FATICA")));
        // FORMA goes into tiebreaks, and POS_CLASSIFICA_OLD goes into experience below; savePlayer
        // writes experience back to POS_CLASSIFICA_OLD but never writes FORMA.
        p.setTiebreaks(cursor.getInt(cursor.getColumnIndex("FORMA")));
        p.setPoints(cursor.getInt(cursor.getColumnIndex("PUNTI_ESPERIENZA")));
        p.setLevel(cursor.getInt(cursor.getColumnIndex("LIVELLO")));
        p.setPosition(cursor.getInt(cursor.getColumnIndex("POS_CLASSIFICA")));
        p.setExperience(cursor.getInt(cursor.getColumnIndex("POS_CLASSIFICA_OLD")));
        // savePlayer never writes SUPERFICIE_PIU or SUPERFICIE_MENO, so they keep whatever value
        // was inserted with the row.
        p.setPositiveRating(cursor.getInt(cursor.getColumnIndex("SUPERFICIE_PIU")));
        p.setNegativeRating(cursor.getInt(cursor.getColumnIndex("SUPERFICIE_MENO")));
        p.setEventPoints(cursor.getInt(cursor.getColumnIndex("PUNTI_EVENTO_ATTUALE")));

        // These array sizes (24, then 5 for each group) match the loops in savePlayer, so a
        // loaded player can be written back without index errors.
        final int[] scores = new int[24];
        for (int i = 0; i < 24; i++) {
            scores[i] = cursor.getInt(cursor.getColumnIndex("PUNTI_EVENTO_" + i));
        }
        p.setSetScores(scores);

        final int[] vict = new int[5];
        for (int i = 0; i < 5; i++) {
            vict[i] = cursor.getInt(cursor.getColumnIndex("VITTORIE_TIPO_" + i));
        }
        p.setWinnerCounts(vict);

        final int[] vinc = new int[5];
        for (int i = 0; i < 5; i++) {
            vinc[i] = cursor.getInt(cursor.getColumnIndex("VITTORIE_TIPO_" + i + "_ANNO"));
        }
        p.setErrorCounts(vinc);

        final int[] matchesWon = new int[5];
        for (int i = 0; i < 5; i++) {
            matchesWon[i] = cursor.getInt(cursor.getColumnIndex("PARTITE_VINTE_" + i));
        }
        p.setAceCounts(matchesWon);

        final int[] matchesLost = new int[5];
        for (int i = 0; i < 5; i++) {
            matchesLost[i] = cursor.getInt(cursor.getColumnIndex("PARTITE_PERSE_" + i));
        }
        p.setDoubleFaultCounts(matchesLost);

        // Only a stored 1 sets a mark. Any other value, such as 2 or -1, reads as false, and
        // savePlayer writes it back as 0.
        final boolean[] mrk = new boolean[5];
        if (cursor.getInt(cursor.getColumnIndex("GOT_BONUS_0")) == 1) {
            mrk[0] = true;
        } else {
            mrk[0] = false;
        }

        if (cursor.getInt(cursor.getColumnIndex("GOT_BONUS_1")) == 1) {
            mrk[1] = true;
        } else {
            mrk[1] = false;
        }
        if (cursor.getInt(cursor.getColumnIndex("GOT_BONUS_2")) == 1) {
            mrk[2] = true;
        } else {
            mrk[2] = false;
        }
        if (cursor.getInt(cursor.getColumnIndex("GOT_BONUS_3")) == 1) {
            mrk[3] = true;
        } else {
            mrk[3] = false;
        }

        if (cursor.getInt(cursor.getColumnIndex("GOT_BONUS_4")) == 1) {
            mrk[4] = true;
        } else {
            mrk[4] = false;
        }
        p.setMarks(mrk);
    }

    public static void updateEvent(CareerEntry event, boolean withPlayers) {
        SQLiteDatabase db = Tennis.openWritableDatabase();
        // The value from getMatchId() is what selects the saved game's rows through
        // ID_PARTITA. The other current-game methods here use it the same way.
        int matchId = Settings.getInstance().getMatchId();
        try {
            ContentValues values = new ContentValues();
            // Champion and finalist are stored as 1 or 0, matching the == 1 tests in loadEvents.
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
            // TURNO takes getTournaments() and ID_VINCITORE takes getTitles(); loadEvents maps
            // them back through setTournaments and setTitles.
            values.put("TURNO", event.getTournaments());
            values.put("ID_VINCITORE", event.getTitles());
            // When withPlayers is false the six round columns are absent from values, so update
            // keeps their stored lists.
            if (withPlayers) {
                // The lists fill rounds 0 to 5 in this order: results, matches, events, awards,
                // sponsors, rivals.
                values.put("GIOCATORI_TURNO_0", TournamentHandler.joinIds(event.getResults()));
                values.put("GIOCATORI_TURNO_1", TournamentHandler.joinIds(event.getMatches()));
                values.put("GIOCATORI_TURNO_2", TournamentHandler.joinIds(event.getEvents()));
                values.put("GIOCATORI_TURNO_3", TournamentHandler.joinIds(event.getAwards()));
                values.put("GIOCATORI_TURNO_4", TournamentHandler.joinIds(event.getSponsors()));
                values.put("GIOCATORI_TURNO_5", TournamentHandler.joinIds(event.getRivals()));
            }
            // Matches by event id within the current game only; when no row matches, the table is
            // left unchanged.
            String whereClause = "ID_PARTITA=" + matchId + " AND ID=" + event.getId();
            db.update("EVENTO", values, whereClause, null);
        } finally {
            if (db != null) db.close();
        }
    }

    public static boolean hasEvents() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        boolean result = false;
        try {
            // No ID_PARTITA filter, so the result is true when any saved game has at least one
            // event row.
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

    public static ArrayList loadHallOfFame() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        // Holds RankEntry objects for all games together, in whatever order the query yields since
        // it has no ORDER BY; an empty table gives an empty list.
        ArrayList ranks = new ArrayList();
        try {
            String query = "select * from HALL_OF_FAME";
            cursor = db.rawQuery(query, null);
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                do {
                    RankEntry rank = new RankEntry();
                    // Column names and setter names do not line up; for example, TORNEI1 goes
                    // into tiebreaks. Keep this mapping in step with whatever
                    // writes HALL_OF_FAME.
                    rank.setMatchId(cursor.getInt(cursor.getColumnIndex("ID_PARTITA")));
                    rank.setName(cursor.getString(cursor.getColumnIndex("GIOCATORE")));
                    rank.setPosition(cursor.getInt(cursor.getColumnIndex("POSIZIONE")));
                    rank.setPoints(cursor.getInt(cursor.getColumnIndex("PUNTI")));
                    rank.setYear(cursor.getInt(cursor.getColumnIndex("ANNO")));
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

    public static boolean isTutorialShown(int code) {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        boolean shown = false;
        int matchId = Settings.getInstance().getMatchId();
        try {
            // For example, code 3 looks up KEY 'TUTORIAL_3'. Only a VALUE of 1 counts as shown,
            // and a code with no row, such as any outside the 1 to 5 that clearMatch seeds, gives
            // false.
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
        int matchId = Settings.getInstance().getMatchId();
        try {
            // Rows come in ascending ID order, each decoded through readPlayer. The ID 193 row is
            // included whenever it is stored, and a game with no players gives an empty list.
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

    public static void markTutorialShown(int code) {
        SQLiteDatabase db = Tennis.openWritableDatabase();
        int matchId = Settings.getInstance().getMatchId();
        try {
            ContentValues values = new ContentValues();
            values.put("VALUE",1);
            String whereClause = "ID_PARTITA=" + matchId + " AND KEY='TUTORIAL_"+code+"'";
            // This only updates, so a code without a seeded row, such as 6, changes nothing, and
            // isTutorialShown keeps returning false for it.
            db.update("DATA", values, whereClause, null);
        } finally {
            if (db != null) db.close();
        }
    }

    public static int loadSlot() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        // -1 is returned when the current game has no SLOT row; clearMatch seeds it as 1. This
        // SLOT key is separate from the SAVE_SLOT key that findMatchIdBySlot searches.
        int slot = -1;
        int matchId = Settings.getInstance().getMatchId();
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

    public static void saveSlot(int slot) {
        SQLiteDatabase db = Tennis.openWritableDatabase();
        int matchId = Settings.getInstance().getMatchId();
        try {
            ContentValues values = new ContentValues();
            values.put("VALUE",slot);
            String where = "ID_PARTITA=" + matchId + " AND KEY='SLOT'";
            // Changes the SLOT row only if one exists for the current game; it never inserts one.
            db.update("DATA", values, where, null);
        } finally {
            if (db != null) db.close();
        }
    }

    public static int loadSeason() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        // Reads STAGIONE for the game in Settings and returns -1 when it is absent; clearMatch
        // seeds it as 1.
        int season = -1;
        int matchId = Settings.getInstance().getMatchId();
        try {
            String query = "select * from DATA where ID_PARTITA=" + matchId + " AND KEY='STAGIONE'";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0) {
                cursor.moveToFirst();
                season = cursor.getInt(cursor.getColumnIndex("VALUE"));
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return season;
    }

    public static int loadSeasonOf(int matchId) {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        // Same lookup as loadSeason, but for the id passed in, so the result does not depend on
        // which game Settings holds.
        int season = -1;
        try {
            String query = "select * from DATA where ID_PARTITA=" + matchId + " AND KEY='STAGIONE'";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0) {
                cursor.moveToFirst();
                season = cursor.getInt(cursor.getColumnIndex("VALUE"));
            }
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return season;
    }

    public static int findMatchIdBySlot(int slot) {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        int matchId = -1;
        try {
            // Searches the SAVE_SLOT rows of all games, where clearMatch stores its saveSlot
            // argument, and returns the first row's game id or -1 when none matches. If two games
            // share a slot, only one of them is returned.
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

    public static ArrayList loadEvents() {
        SQLiteDatabase db = Tennis.openReadableDatabase();
        Cursor cursor = null;
        ArrayList events = new ArrayList();
        int matchId = Settings.getInstance().getMatchId();
        try {
            // Events of the current game come in ascending ID order; TIPO, SLOT and ORDINE feed
            // setPoints, setClassPosition and setOrder.
            String query = "select * from EVENTO WHERE ID_PARTITA=" + matchId + " order by ID ASC";
            cursor = db.rawQuery(query,null);
            int count = cursor.getCount();
            if(count>0){
                cursor.moveToFirst();
                do{
                    CareerEntry event = new CareerEntry();
                    event.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    event.setPlayerName(cursor.getString(cursor.getColumnIndex("NOME")));
                    event.setPoints(cursor.getInt(cursor.getColumnIndex("TIPO")));
                    event.setSurface(cursor.getInt(cursor.getColumnIndex("SUPERFICIE")));
                    event.setClassPosition(cursor.getInt(cursor.getColumnIndex("SLOT")));
                    event.setOrder(cursor.getInt(cursor.getColumnIndex("ORDINE")));
                    // Only 1 reads as true, matching the 1 or 0 that updateEvent writes.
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
                    // updateEvent never writes TOTALE_TURNI, so this is always the value inserted
                    // with the row.
                    event.setRounds(cursor.getInt(cursor.getColumnIndex("TOTALE_TURNI")));
                    event.setTitles(cursor.getInt(cursor.getColumnIndex("ID_VINCITORE")));

                    // Round indices 0 to 5 match the GIOCATORI_TURNO_0 to _5 columns that
                    // updateEvent fills through TournamentHandler.joinIds.
                    TournamentHandler.loadStage(event,0,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_0")));
                    TournamentHandler.loadStage(event,1,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_1")));
                    TournamentHandler.loadStage(event,2,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_2")));
                    TournamentHandler.loadStage(event,3,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_3")));
                    TournamentHandler.loadStage(event,4,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_4")));
                    TournamentHandler.loadStage(event,5,cursor.getString(cursor.getColumnIndex("GIOCATORI_TURNO_5")));
                    events.add(event);
                }while(cursor.moveToNext());
            }
        }finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return events;
    }

    /**
     * Seeds the new game whose id Settings holds, in one transaction: the DATA rows the readers and
     * updaters use (save slot, week 1, season 1, tutorials not shown), the 192 computer players of
     * the asset giocatori.csv and the season's calendar of the asset calendario.csv.
     */
    public static void clearMatch(final int saveSlot) {
        final int matchId = Settings.getInstance().getMatchId();
        // keys and data are parallel arrays of equal length, so entry i stores data[i] under
        // keys[i]; for example STAGIONE gets 1 and TUTORIAL_1 to _5 get 0.
        final String[] keys = {"SAVE_SLOT", "SLOT", "STAGIONE",
                "TUTORIAL_1", "TUTORIAL_2", "TUTORIAL_3", "TUTORIAL_4", "TUTORIAL_5"};
        final int[] data = {saveSlot, 1, 1, 0, 0, 0, 0, 0};
        // Both assets are read before the database is opened, so a failed read throws before any
        // transaction starts and no handle is left open.
        final ArrayList<ContentValues> players = readAsset("giocatori.csv");
        final ArrayList<ContentValues> events = readAsset("calendario.csv");
        final SQLiteDatabase db = Tennis.openWritableDatabase();
        // If anything in the block throws, setTransactionSuccessful is never reached and
        // endTransaction rolls back, so no half-seeded game is kept.
        db.beginTransaction();
        try {
            for (int i = 0; i < keys.length; i++) {
                final ContentValues values = new ContentValues();
                values.put("ID_PARTITA", matchId);
                values.put("KEY", keys[i]);
                values.put("VALUE", data[i]);
                db.insert("DATA", null, values);
            }
            // The ranking points are the sum of the 24 event points, as rankPlayers keeps them
            for (final ContentValues player : players) {
                player.put("ID_PARTITA", matchId);
                player.put("CPU", 1);
                player.put("FATICA", 0);
                player.put("FORMA", 100);
                player.put("PUNTI_ESPERIENZA", 0);
                player.put("PUNTI_EVENTO_ATTUALE", 0);
                // CSV values arrive as strings and getAsInteger parses them, so POS_CLASSIFICA and
                // PUNTI_EVENTO_0 to _23 must be present and numeric; otherwise getAsInteger gives
                // null and the unboxing throws.
                player.put("POS_CLASSIFICA_OLD", player.getAsInteger("POS_CLASSIFICA"));
                int ranking = 0;
                // For example, event points of 10 and 20 with the other 22 at 0 give a
                // PUNTI_CLASSIFICA of 30.
                for (int i = 0; i < 24; i++) {
                    ranking += player.getAsInteger("PUNTI_EVENTO_" + i);
                }
                player.put("PUNTI_CLASSIFICA", ranking);
                // These five-column groups cover every index readPlayer reads, so each seeded
                // player has a value for all of them.
                for (int i = 0; i < 5; i++) {
                    player.put("VITTORIE_TIPO_" + i, 0);
                    player.put("VITTORIE_TIPO_" + i + "_ANNO", 0);
                    player.put("PARTITE_VINTE_" + i, 0);
                    player.put("PARTITE_PERSE_" + i, 0);
                    player.put("GOT_BONUS_" + i, 0);
                }
                db.insert("GIOCATORE", null, player);
            }
            // loadStage splits the round lists, so they start empty rather than NULL
            for (final ContentValues event : events) {
                event.put("ID_PARTITA", matchId);
                event.put("SCELTO", 0);
                event.put("PARTECIPATO", 0);
                event.put("TURNO", 0);
                event.put("ID_VINCITORE", 0);
                // Indices 0 to 5 are the same round range that updateEvent writes and loadEvents
                // reads.
                for (int i = 0; i < 6; i++) {
                    event.put("GIOCATORI_TURNO_" + i, "");
                }
                db.insert("EVENTO", null, event);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction runs on every path and commits only when the block was marked
            // successful; the handle is closed after it.
            db.endTransaction();
            db.close();
        }
    }

    // Reads an asset whose first line names the columns and whose other lines hold one row each
    private static ArrayList<ContentValues> readAsset(final String name) {
        // Returns one ContentValues per data line, mapping each header name to that line's field
        // as a String.
        final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
        try {
            final BufferedReader reader = new BufferedReader(
                    new InputStreamReader(Tennis.getContext().getAssets().open(name), "UTF-8"));
            try {
                // For an empty asset readLine returns null here and the split throws
                // NullPointerException.
                final String[] columns = reader.readLine().split(",");
                String line;
                while ((line = reader.readLine()) != null) {
                    // A plain comma split with no quoting, so a field containing a comma shifts
                    // every later field. split also drops trailing empty strings, so "1,2," yields
                    // two fields.
                    final String[] fields = line.split(",");
                    final ContentValues row = new ContentValues();
                    for (int i = 0; i < columns.length; i++) {
                        // A line with fewer fields than the header throws
                        // ArrayIndexOutOfBoundsException here; extra fields past the header's
                        // count are ignored.
                        row.put(columns[i], fields[i]);
                    }
                    rows.add(row);
                }
            } finally {
                // Closing the reader also closes the asset stream it wraps.
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return rows;
    }

}
