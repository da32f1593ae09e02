/*
 * Keeps season standings and per-event results in the players held by Settings, and writes them to
 * the database. placePlayer and swapPlayers record each match outcome as counters and event
 * points, and for player 193 also experience and fatigue through applyMatchBonus. rankPlayers then
 * copies event points into the loaded slot, totals every slot into the ranking, re-sorts and
 * renumbers positions. savePlayers and saveHallOfFame persist that in-memory state, and
 * recordHallOfFame reads the position and ranking that rankPlayers sets. buildRoundInfo reads the
 * same brackets back to describe how far one player got in one slot.
 */
package com.welvoria.tennissimdemo.gameplay;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.LevelTables;
import com.welvoria.tennissimdemo.scoring.RoundInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Static helpers over the shared player list in Settings. They cover per-event points, season
 * ranking, player 193's experience and fatigue, and the GIOCATORE and HALL_OF_FAME tables.
 */
public final class RankingManager {
    // Adjustment of +10, +5, 0 or -5 depending on the stamina percentage
    private static int rollAdjustment(int seed, int target) {
        // Category 5 passes a bound of 200 to Dice.percent and any other category passes 110. The
        // bands below are the same for both.
        int roll;
        if (target == 5) {
            roll = Dice.percent(seed, 200);
        } else {
            roll = Dice.percent(seed, 110);
        }
        int value = 0;
        // A roll below 10 gives +10, 10 to 19 gives +5, 80 or more gives -5, and 20 to 79 leaves
        // 0. Example: roll 15 returns 5 and roll 85 returns -5.
        if (roll < 10) {
            value += 10;
        } else if (roll < 20) {
            value += 5;
        } else if (roll >= 80) {
            value -= 5;
        }
        return value;
    }

    /**
     * Linear search over the Settings list by player id that returns the first match, or null when
     * no player has that id.
     */
    public static PlayerStats findPlayerById(int playerId) {
        for (final PlayerStats player : Settings.getInstance().getPlayers()) {
            if (player.getPlayerId() == playerId) {
                return player;
            }
        }
        return null;
    }

    /**
     * Takes the first bracket of the slot's category that lists the player and turns it into three
     * values: a stage label, a star image chosen from the bracket points, and the player's points
     * for that slot.
     */
    public static RoundInfo buildRoundInfo(Context context, int tournamentSlot, int playerId) {
        int style;
        final ArrayList<CareerEntry> brackets = TournamentHandler.getBracketsByCategory(tournamentSlot);
        PlayerStats selectedPlayer = findPlayerById(playerId);
        final Iterator<CareerEntry> iterator = brackets.iterator();
        while (iterator.hasNext()) {
            CareerEntry bracket = iterator.next();
            // Counting down means the first list found to contain the player is the highest round
            // index they appear in, so r ends up at the furthest stage reached.
            for (int r = bracket.getRounds() - 1; r >= 0; r += -1) {
                final int round = r;
                // Round index 0 to 4 reads the results, matches, events, awards and sponsors lists
                // in that order; index 5 and above all read the rivals list.
                final ArrayList<PlayerStats> list = (round == 0) ? bracket.getResults() : ((round == 1) ? bracket.getMatches() : ((round == 2) ? bracket.getEvents() : ((round == 3) ? bracket.getAwards() : ((round == 4) ? bracket.getSponsors() : bracket.getRivals()))));
                if (list.contains(selectedPlayer)) {
                    // When the bracket's titles value equals this player id, the label moves one
                    // stage past the found round. Example: a 5-round bracket, player found at r 4
                    // and a matching titles value gives r 5.
                    if (bracket.getTitles() == playerId) {
                        ++r;
                    }
                    // A 5-round bracket starts at sedicesimi and any other starts at
                    // trentaduesimi, so the same r maps one stage later in a 5-round bracket.
                    String valueStage = Dice.roundLabel(context, r, bracket.getRounds());
                    int points = bracket.getPoints();
                    // Points 1 to 4 map to two to five stars; 0, negative values and anything
                    // above 4 fall back to one star.
                    if (points == 1) {
                        style = R.drawable.image_2stelle;
                    } else if (points == 2) {
                        style = R.drawable.image_3stelle;
                    } else if (points == 3) {
                        style = R.drawable.image_4stelle;
                    } else if (points == 4) {
                        style = R.drawable.image_5stelle;
                    } else {
                        style = R.drawable.image_1stella;
                    }
                    // Slots are numbered from 1 while the score array starts at 0, so slot 1 reads
                    // index 0; a slot of 0 would throw ArrayIndexOutOfBoundsException.
                    final int value = selectedPlayer.getSetScores()[(tournamentSlot - 1)];
                    // For the slot currently loaded, the stage label is replaced by the
                    // in-progress string while the stars and points are kept.
                    if (DatabaseAccess.loadSlot() == tournamentSlot) {
                        valueStage = context.getString(R.string.in_corso);
                    }
                    final String valueRank = (new StringBuilder(String.valueOf(value))).toString();
                    return new RoundInfo(valueStage, style, valueRank);
                }
            }
        }
        // Reached when no bracket of the category lists the player, including when the category
        // has no brackets.
        return new RoundInfo("-", R.drawable.image_nostelle, "-");
    }

    public static void rankPlayers() {
        final ArrayList<PlayerStats> players = Settings.getInstance().getPlayers();
        final Iterator<PlayerStats> iterator = players.iterator();
        final int slot = DatabaseAccess.loadSlot();
        while (iterator.hasNext()) {
            PlayerStats player = iterator.next();
            // The event points are written into the loaded slot before the sum, so the ranking
            // includes the event in progress. Example: slot scores 100 and 250 plus 45 event
            // points in the loaded slot give a ranking of 395.
            player.setSetScore(slot, player.getEventPoints());
            int sumScore = 0;
            int[] arr = player.getSetScores();
            for (int k = 0; k < arr.length; ++k) {
                sumScore += arr[k];
            }
            player.setRanking(sumScore);
        }
        // A PlayerStats instance serves as the comparator, so the order comes from its compare
        // method; positions are renumbered from 1 in that order.
        Collections.sort(players, new PlayerStats());
        int i = 1;
        for (final PlayerStats player : players) {
            // The position from before this call is kept through setExperience, which savePlayers
            // writes as POS_CLASSIFICA_OLD, and only then replaced by the new rank.
            player.setExperience(player.getPosition());
            player.setPosition(i);
            ++i;
        }
    }

    /**
     * Event points come from the table entry at victories + 1, one step beyond the index
     * swapPlayers uses for the losing side, and both winner and error counters for the tournament
     * type go up.
     */
    public static void placePlayer(PlayerStats player, int tournamentType, int victories) {
        player.addWinner(tournamentType);
        player.addError(tournamentType);
        player.setEventPoints(LevelTables.eventPoints[tournamentType][(victories + 1)]);
        if (player.getPlayerId() == 193) {
            applyMatchBonus(player, victories, tournamentType, true);
        }
    }

    /**
     * Experience comes from the table at matchIndex + 1 for a winner and at matchIndex otherwise;
     * the amount and round are also stored in Settings.
     */
    private static void applyMatchBonus(PlayerStats player, int matchIndex, int tournamentType, boolean isWinner) {
        int exp = isWinner ? LevelTables.experiencePoints[tournamentType][(matchIndex + 1)] : LevelTables.experiencePoints[tournamentType][matchIndex];
        final Settings ms = Settings.getInstance();
        ms.setExperienceGained(exp);
        ms.setRoundReached(matchIndex);
        player.setPoints(exp + player.getPoints());
        // Total points are capped at 20000. Example: 19950 plus 80 is stored as 20000.
        if (player.getPoints() > 20000) {
            player.setPoints(20000);
        }
        // The match target score is the seed for rollAdjustment, and the match set count selects
        // its bound.
        int currentFatigue = ms.getMatch().getTargetScore();
        int playerFatigue = player.getFatigue();
        // The fatigue change follows the current match's remaining stamina as a percentage of the
        // maximum for its set count. Earlier exits cost more: matchIndex 0 or 1 loses 20, 2 or 3
        // loses 10, and later ones lose nothing. Example: fatigue 50, roll +5, matchIndex 1 gives 35.
        // No lower or upper limit is applied.
        int baseFatigueChange = playerFatigue + rollAdjustment(currentFatigue, ms.getMatch().getSets());
        if (matchIndex == 0 || matchIndex == 1) {
            baseFatigueChange -= 20;
        } else if (matchIndex == 2 || matchIndex == 3) {
            baseFatigueChange -= 10;
        }
        player.setFatigue(baseFatigueChange);
    }

    /**
     * With serverSlot 0 the winner argument gets the ace counter and the loser argument gets the
     * double fault counter and event points; any other value swaps those roles. Event points are
     * read at index victories.
     */
    public static void swapPlayers(PlayerStats winner, PlayerStats loser, int serverSlot, int victories, int tournamentType) {
        final int level = LevelTables.eventPoints[tournamentType][victories];
        if (serverSlot == 0) {
            winner.addAce(tournamentType);
            loser.addDoubleFault(tournamentType);
            loser.setEventPoints(level);
            // When eliminated, player 193 gets loser experience plus the fatigue drop. When
            // advancing, only the random fatigue adjustment applies.
            if (loser.getPlayerId() == 193) {
                applyMatchBonus(loser, victories, tournamentType, false);
            }
            if (winner.getPlayerId() == 193) {
                Settings ms = Settings.getInstance();
                int exp = ms.getMatch().getTargetScore();
                int currentFatigue = winner.getFatigue();
                int fatigue = currentFatigue + rollAdjustment(exp, ms.getMatch().getSets());
                winner.setFatigue(fatigue);
            }
        } else {
            loser.addAce(tournamentType);
            winner.addDoubleFault(tournamentType);
            winner.setEventPoints(level);
            if (winner.getPlayerId() == 193) {
                applyMatchBonus(winner, victories, tournamentType, false);
            }
            if (loser.getPlayerId() == 193) {
                Settings ms = Settings.getInstance();
                int exp = ms.getMatch().getTargetScore();
                int currentFatigue = loser.getFatigue();
                int fatigue = currentFatigue + rollAdjustment(exp, ms.getMatch().getSets());
                loser.setFatigue(fatigue);
            }
        }
    }

    /**
     * Writes every player's row in one transaction, so either all updates commit or endTransaction
     * rolls them all back. Rows are matched by ID_PARTITA, the Settings match id, and
     * player id. update never inserts, so a player with no row changes nothing.
     */
    public static void savePlayers() {
        final ArrayList<PlayerStats> players = Settings.getInstance().getPlayers();
        final SQLiteDatabase db = Tennis.openWritableDatabase();
        final int matchId = Settings.getInstance().getMatchId();
        db.beginTransaction();
        try {
            for (final PlayerStats player : players) {
                final ContentValues val = new ContentValues();
                val.put("PUNTI_CLASSIFICA", player.getRanking());
                // Exactly 24 slot columns are written, so getSetScores must hold at least 24
                // entries; a shorter array throws, and the finally block then ends the transaction
                // without committing.
                val.put("PUNTI_EVENTO_0", player.getSetScores()[0]);
                val.put("PUNTI_EVENTO_1", player.getSetScores()[1]);
                val.put("PUNTI_EVENTO_2", player.getSetScores()[2]);
                val.put("PUNTI_EVENTO_3", player.getSetScores()[3]);
                val.put("PUNTI_EVENTO_4", player.getSetScores()[4]);
                val.put("PUNTI_EVENTO_5", player.getSetScores()[5]);
                val.put("PUNTI_EVENTO_6", player.getSetScores()[6]);
                val.put("PUNTI_EVENTO_7", player.getSetScores()[7]);
                val.put("PUNTI_EVENTO_8", player.getSetScores()[8]);
                val.put("PUNTI_EVENTO_9", player.getSetScores()[9]);
                val.put("PUNTI_EVENTO_10", player.getSetScores()[10]);
                val.put("PUNTI_EVENTO_11", player.getSetScores()[11]);
                val.put("PUNTI_EVENTO_12", player.getSetScores()[12]);
                val.put("PUNTI_EVENTO_13", player.getSetScores()[13]);
                val.put("PUNTI_EVENTO_14", player.getSetScores()[14]);
                val.put("PUNTI_EVENTO_15", player.getSetScores()[15]);
                val.put("PUNTI_EVENTO_16", player.getSetScores()[16]);
                val.put("PUNTI_EVENTO_17", player.getSetScores()[17]);
                val.put("PUNTI_EVENTO_18", player.getSetScores()[18]);
                val.put("PUNTI_EVENTO_19", player.getSetScores()[19]);
                val.put("PUNTI_EVENTO_20", player.getSetScores()[20]);
                val.put("PUNTI_EVENTO_21", player.getSetScores()[21]);
                val.put("PUNTI_EVENTO_22", player.getSetScores()[22]);
                val.put("PUNTI_EVENTO_23", player.getSetScores()[23]);
                val.put("PUNTI_EVENTO_ATTUALE", player.getEventPoints());
                val.put("POS_CLASSIFICA", player.getPosition());
                val.put("POS_CLASSIFICA_OLD", player.getExperience());
                // The winner, error, ace and double fault arrays each need at least five entries,
                // one per tournament type.
                val.put("VITTORIE_TIPO_0", player.getWinnerCounts()[0]);
                val.put("VITTORIE_TIPO_1", player.getWinnerCounts()[1]);
                val.put("VITTORIE_TIPO_2", player.getWinnerCounts()[2]);
                val.put("VITTORIE_TIPO_3", player.getWinnerCounts()[3]);
                val.put("VITTORIE_TIPO_4", player.getWinnerCounts()[4]);
                val.put("VITTORIE_TIPO_0_ANNO", player.getErrorCounts()[0]);
                val.put("VITTORIE_TIPO_1_ANNO", player.getErrorCounts()[1]);
                val.put("VITTORIE_TIPO_2_ANNO", player.getErrorCounts()[2]);
                val.put("VITTORIE_TIPO_3_ANNO", player.getErrorCounts()[3]);
                val.put("VITTORIE_TIPO_4_ANNO", player.getErrorCounts()[4]);
                val.put("PARTITE_VINTE_0", player.getAceCounts()[0]);
                val.put("PARTITE_VINTE_1", player.getAceCounts()[1]);
                val.put("PARTITE_VINTE_2", player.getAceCounts()[2]);
                val.put("PARTITE_VINTE_3", player.getAceCounts()[3]);
                val.put("PARTITE_VINTE_4", player.getAceCounts()[4]);
                val.put("PARTITE_PERSE_0", player.getDoubleFaultCounts()[0]);
                val.put("PARTITE_PERSE_1", player.getDoubleFaultCounts()[1]);
                val.put("PARTITE_PERSE_2", player.getDoubleFaultCounts()[2]);
                val.put("PARTITE_PERSE_3", player.getDoubleFaultCounts()[3]);
                val.put("PARTITE_PERSE_4", player.getDoubleFaultCounts()[4]);
                // Only player 193 also stores level, experience and skill values
                if (player.getPlayerId() == 193) {
                    val.put("LIVELLO", player.getLevel());
                    val.put("PUNTI_ESPERIENZA", player.getPoints());
                    val.put("SERVIZIO", player.getServe());
                    val.put("TECNICA", player.getTechnique());
                    val.put("VOLEE", player.getVolley());
                    val.put("DRITTO", player.getForehand());
                    val.put("ROVESCIO", player.getBackhand());
                    val.put("POTENZA", player.getPower());
                    val.put("FATICA", player.getFatigue());
                    // The five marks are stored as 1 or 0 because SQLite has no boolean column
                    // type.
                    final boolean[] m = player.getMarks();
                    val.put("GOT_BONUS_0", (m[0]) ? 1 : 0);
                    val.put("GOT_BONUS_1", (m[1]) ? 1 : 0);
                    val.put("GOT_BONUS_2", (m[2]) ? 1 : 0);
                    val.put("GOT_BONUS_3", (m[3]) ? 1 : 0);
                    val.put("GOT_BONUS_4", (m[4]) ? 1 : 0);
                }
                db.update("GIOCATORE", val, "ID_PARTITA=" + matchId + " AND ID=" + player.getPlayerId(), null);
            }
            // Reached only if every update ran without throwing, which lets endTransaction commit.
            db.setTransactionSuccessful();
        } finally {
            // The connection is closed here as well, so each call opens a fresh one.
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Only updates an existing row for the current match and loaded season; returns at once when
     * no in-memory entry exists. New rows are inserted by recordHallOfFame through
     * DatabaseAccess.insertHallOfFame.
     */
    public static void saveHallOfFame() {
        final RankEntry e = findHallOfFameEntry();
        if (e == null) {
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = Tennis.openWritableDatabase();
            final ContentValues cv = new ContentValues();
            cv.put("POSIZIONE", e.getPosition());
            cv.put("PUNTI", e.getPoints());
            // TORNEI1 and TORNEI2 come from the tiebreak and break fields, which recordHallOfFame
            // does not change.
            cv.put("TORNEI1", e.getTiebreaks());
            cv.put("TORNEI2", e.getBreaks());
            cv.put("TORNEI3", e.getAces());
            cv.put("TORNEI4", e.getDoubleFaults());
            cv.put("TORNEI5", e.getWinners());
            db.update("HALL_OF_FAME", cv, "ID_PARTITA=" + e.getMatchId() + " AND ANNO=" + e.getYear(), null);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * An existing entry gets position and ranking refreshed, and its aces, double faults and
     * winners take error counts 2, 3 and 4. Otherwise a new entry is inserted and added to
     * Settings, so the next call finds it.
     */
    public static void recordHallOfFame() {
        RankEntry e = findHallOfFameEntry();
        // Player 193 must be in the Settings list, since the result is used without a null check.
        final PlayerStats ps = findPlayerById(193);
        if (e != null) {
            e.setPosition(ps.getPosition());
            e.setPoints(ps.getRanking());
            e.setAces(ps.getErrorCounts()[2]);
            e.setDoubleFaults(ps.getErrorCounts()[3]);
            e.setWinners(ps.getErrorCounts()[4]);
        } else {
            int sea = DatabaseAccess.loadSeason();
            final Settings settings = Settings.getInstance();
            int ma = settings.getMatchId();
            e = new RankEntry(ma, sea, ps.getName(), ps.getSurname(), ps.getPosition(), ps.getRanking());
            DatabaseAccess.insertHallOfFame(ma, ps.getName(), ps.getSurname(), sea, ps.getPosition(), ps.getRanking());
            settings.getHallOfFame().add(e);
        }
    }

    /**
     * Clears only event points; slot scores and ranking keep their values.
     */
    public static void resetPoints() {
        final ArrayList<PlayerStats> players = Settings.getInstance().getPlayers();
        for (final PlayerStats ps : players) {
            ps.setEventPoints(0);
        }
    }

    /**
     * Each error counter array is replaced by five zeros, which savePlayers then writes to the
     * VITTORIE_TIPO_n_ANNO columns.
     */
    public static void resetWins() {
        final ArrayList<PlayerStats> players = Settings.getInstance().getPlayers();
        for (final PlayerStats ps : players) {
            ps.setErrorCounts(new int[5]);
        }
    }

    /**
     * Returns the first entry whose match id matches the Settings match id and whose year
     * matches the loaded season, or null.
     */
    private static RankEntry findHallOfFameEntry() {
        final Settings ga = Settings.getInstance();
        final ArrayList<RankEntry> list = ga.getHallOfFame();
        final Iterator<RankEntry> it = list.iterator();
        // The season is loaded once before the scan, not once per entry.
        final int sea = DatabaseAccess.loadSeason();
        final int ma = ga.getMatchId();
        while (it.hasNext()) {
            final RankEntry v = it.next();
            if (v.getMatchId() != ma||v.getYear()!=sea) {
                continue;
            }
            return v;
        }
        return null;
    }
}
