package com.welvoria.tennissimdemo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Each method opens its own database handle and closes it in finally, so no connection outlives a
 * call.
 */
public final class DatabaseAccess {
    // Loads the human player (ID 193) of the given game from the database
    public static PlayerStats loadPlayer(final int eventId) {
        final SQLiteDatabase db = Tennis.openReadableDatabase();
        final PlayerStats p = new PlayerStats();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from GIOCATORE WHERE ID_PARTITA=" + eventId + " AND ID=193", null);
            // If no row matches, the PlayerStats is returned with its default field values, so
            // callers cannot tell a missing player from an empty one.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                readPlayer(p, cursor);
            }
        } finally {
            // The cursor reads from this database, so it is closed before the database is.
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
    public static void insertHallOfFame(final int eventId, final String name, final String surname,
            final int year, final int attendance, final int attendancePercent) {
        final SQLiteDatabase db = Tennis.openWritableDatabase();
        try {
            final ContentValues values = new ContentValues();
            values.put("ID_PARTITA", eventId);
            // The stored name is the first and last name joined by one space. A null part appears
            // as the text "null", following Java string concatenation.
            values.put("GIOCATORE", name + " " + surname);
            values.put("POSIZIONE", attendance);
            values.put("PUNTI", attendancePercent);
            values.put("ANNO", year);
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
            // insert returns -1 on failure instead of throwing, and that result is not looked at.
            db.insert("HALL_OF_FAME", null, values);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    // Updates the given player stored data into database
    public static void updatePlayer(final PlayerStats player) {
        final SQLiteDatabase db = Tennis.openWritableDatabase();
        final int eventId = Settings.getInstance().getScreenWidth();
        try {
            final ContentValues values = new ContentValues();
            values.put("PUNTI_CLASSIFICA", player.getRanking());
            // getSetScores() must hold at least 24 entries, and the four count arrays below at
            // least 5 each. A shorter array throws ArrayIndexOutOfBoundsException before anything
            // is written.
            for (int i = 0; i < 24; i++) {
                values.put("PUNTI_EVENTO_" + i, player.getSetScores()[i]);
            }
            values.put("PUNTI_EVENTO_ATTUALE", player.getPoints());
            values.put("POS_CLASSIFICA", player.getPosition());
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
                values.put("PUNTI_ESPERIENZA", player.getExperiencePoints());
                values.put("SERVIZIO", player.getServe());
                values.put("TECNICA", player.getTechnique());
                values.put("VOLEE", player.getVolley());
                values.put("DRITTO", player.getForehand());
                values.put("ROVESCIO", player.getBackhand());
                values.put("POTENZA", player.getPower());
                values.put("FATICA", player.getMorale());
                boolean[] mark = player.getMarks();
                values.put("GOT_BONUS_0", mark[0] ? 1 : 0);
                values.put("GOT_BONUS_1", mark[1] ? 1 : 0);
                values.put("GOT_BONUS_2", mark[2] ? 1 : 0);
                values.put("GOT_BONUS_3", mark[3] ? 1 : 0);
                values.put("GOT_BONUS_4", mark[4] ? 1 : 0);
            }
            // If no row matches, no row changes and nothing is inserted. The returned row count is
            // not checked.
            db.update("GIOCATORE", values, "ID_PARTITA=" + eventId + " AND ID=" + player.getPlayerId(),
                    null);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    // Fills the player from the current row of the cursor
    private static void readPlayer(final PlayerStats p, final Cursor cursor) {
        // If a column is missing, getColumnIndex returns -1 and the read that follows fails, so
        // the table must have every column named here.
        p.setPlayerId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("ID"))));
        p.setFirstName(cursor.getString(cursor.getColumnIndex("NOME")));
        p.setLastName(cursor.getString(cursor.getColumnIndex("COGNOME")));
        p.setRanking(cursor.getInt(cursor.getColumnIndex("PUNTI_CLASSIFICA")));
        // Only exactly 1 sets the flag, and every other stored value gives false.
        if (cursor.getInt(cursor.getColumnIndex("CPU")) == 1) {
            p.setRetired(true);
        } else {
            p.setRetired(false);
        }
        p.setForehand(cursor.getInt(cursor.getColumnIndex("DRITTO")));
        p.setBackhand(cursor.getInt(cursor.getColumnIndex("ROVESCIO")));
        p.setVolley(cursor.getInt(cursor.getColumnIndex("VOLEE")));
        p.setTechnique(cursor.getInt(cursor.getColumnIndex("TECNICA")));
        p.setServe(cursor.getInt(cursor.getColumnIndex("SERVIZIO")));
        p.setPower(cursor.getInt(cursor.getColumnIndex("POTENZA")));
        p.setMorale(cursor.getInt(cursor.getColumnIndex("FATICA")));
        p.setTiebreaks(cursor.getInt(cursor.getColumnIndex("FORMA")));
        p.setPoints(cursor.getInt(cursor.getColumnIndex("PUNTI_ESPERIENZA")));
        p.setLevel(cursor.getInt(cursor.getColumnIndex("LIVELLO")));
        p.setPosition(cursor.getInt(cursor.getColumnIndex("POS_CLASSIFICA")));
        p.setExperience(cursor.getInt(cursor.getColumnIndex("POS_CLASSIFICA_OLD")));
        p.setPositiveRating(cursor.getInt(cursor.getColumnIndex("SUPERFICIE_PIU")));
        p.setNegativeRating(cursor.getInt(cursor.getColumnIndex("SUPERFICIE_MENO")));
        p.setAge(cursor.getInt(cursor.getColumnIndex("PUNTI_EVENTO_ATTUALE")));

        // These array sizes (24, then 5 for each group) match the loops in updatePlayer, so a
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

        final int[] ace = new int[5];
        for (int i = 0; i < 5; i++) {
            ace[i] = cursor.getInt(cursor.getColumnIndex("PARTITE_VINTE_" + i));
        }
        p.setAceCounts(ace);

        final int[] dob = new int[5];
        for (int i = 0; i < 5; i++) {
            dob[i] = cursor.getInt(cursor.getColumnIndex("PARTITE_PERSE_" + i));
        }
        p.setDoubleFaultCounts(dob);

        // Only a stored 1 sets a mark. Any other value, such as 2 or -1, reads as false, and
        // updatePlayer writes it back as 0.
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

}
