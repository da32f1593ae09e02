/*
 * Checks RankingManager against a fresh game from DatabaseAccessTest.newGame, with Settings
 * holding the player list and the calendar events. The tests cover the weekly re-ranking, the
 * points, experience and fatigue a tournament run gives player 193, the rows the player screen
 * builds for each week, and the hall of fame. The ranking and hall-of-fame tests also go through
 * the database: a slot is saved first, and the season value is changed directly in the DATA table.
 */
package com.welvoria.tennissimdemo.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.database.DatabaseAccessTest;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.Match;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.LevelTables;
import com.welvoria.tennissimdemo.scoring.RoundInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ranking points, the ranking itself, player 193's experience and fatigue, the player screen's
 * tournament rows and the hall of fame.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingManagerTest {

    @Test
    public void rankingAddsTheWeeksPointsAndReorders() {
        DatabaseAccessTest.newGame(1, 6);
        // Saving slot 4 makes the week's points land in set-score slot 3, as the assertions below
        // show, so each week writes slot week minus one.
        DatabaseAccess.saveSlot(4);
        ArrayList<PlayerStats> players = Settings.getInstance().getPlayers();
        // Positions are recorded before ranking because rankPlayers stores each player's old
        // position as experience; player 193 expects 193 for that reason.
        HashMap<PlayerStats, Integer> before = new HashMap<PlayerStats, Integer>();
        for (PlayerStats p : players) {
            before.put(p, p.getPosition());
        }
        PlayerStats me = RankingManager.findPlayerById(193);
        // 50000 is far above any other total, so player 193 must rise to first.
        me.setEventPoints(50000);
        RankingManager.findPlayerById(100).setEventPoints(25);

        RankingManager.rankPlayers();
        assertEquals(1, me.getPosition());
        assertEquals(50000, me.getRanking());
        assertEquals(50000, me.getSetScores()[3]);
        assertEquals(193, me.getExperience());
        // Starts above any total so that the first player passes; positions must then run 1, 2, 3
        // in list order, each ranking must equal the sum of the set scores, and totals must never
        // rise down the list.
        int previous = Integer.MAX_VALUE;
        for (int i = 0; i < players.size(); i++) {
            PlayerStats p = players.get(i);
            assertEquals(i + 1, p.getPosition());
            assertEquals(before.get(p).intValue(), p.getExperience());
            assertEquals(p.getEventPoints(), p.getSetScores()[3]);
            int sum = 0;
            for (int points : p.getSetScores()) {
                sum += points;
            }
            assertEquals(sum, p.getRanking());
            assertTrue(p.getRanking() <= previous);
            previous = p.getRanking();
        }
    }

    @Test
    public void eventPointsExperienceAndFatigueOfPlayer193() {
        DatabaseAccessTest.newGame(1, 6);
        Settings settings = Settings.getInstance();
        PlayerStats me = RankingManager.findPlayerById(193);
        PlayerStats cpu = RankingManager.findPlayerById(50);
        me.setFatigue(50);
        // fatigue 50 leaves 83 of 110 stamina: 75%, no fatigue change from the match itself
        settings.setMatch(new Match(cpu, me, 3, 0));

        // After this round-2 exit in a category 1 event, the event points are the table value and
        // replace the old ones, while experience is added and also reported as gained; the early
        // exit lowers fatigue from 50 to 40.
        RankingManager.swapPlayers(cpu, me, 0, 2, 1);
        assertEquals(LevelTables.eventPoints[1][2], me.getEventPoints());
        assertEquals(LevelTables.experiencePoints[1][2], me.getPoints());
        assertEquals(LevelTables.experiencePoints[1][2], settings.getExperienceGained());
        assertEquals(2, settings.getRoundReached());
        assertEquals(40, me.getFatigue());
        // The per-player counter arrays are indexed by category, here 1.
        assertEquals(1, cpu.getAceCounts()[1]);
        assertEquals(1, me.getDoubleFaultCounts()[1]);

        // The table column is one past the second argument, so 5 reads column 6; event points are
        // replaced again, while experience adds both awards.
        RankingManager.placePlayer(me, 4, 5);
        assertEquals(LevelTables.eventPoints[4][6], me.getEventPoints());
        assertEquals(LevelTables.experiencePoints[1][2] + LevelTables.experiencePoints[4][6], me.getPoints());
        assertEquals(1, me.getWinnerCounts()[4]);
        assertEquals(1, me.getErrorCounts()[4]);
        assertEquals("a late exit takes no fatigue off", 40, me.getFatigue());

        // Experience is capped: 19900 plus the award stops at 20000, where level 20 begins.
        me.setPoints(19900);
        RankingManager.placePlayer(me, 4, 5);
        assertEquals(20000, me.getPoints());

        // EXPERIENCE[k] is the first total of level k+1, so one point below EXPERIENCE[1] is still
        // level 1.
        assertEquals(1, Dice.levelForPoints(0));
        assertEquals(1, Dice.levelForPoints(LevelTables.EXPERIENCE[1] - 1));
        assertEquals(2, Dice.levelForPoints(LevelTables.EXPERIENCE[1]));
        assertEquals(19, Dice.levelForPoints(LevelTables.EXPERIENCE[19] - 1));
        assertEquals(20, Dice.levelForPoints(20000));
    }

    @Test
    public void tournamentRowShowsTheRoundReachedStarsAndPoints() {
        DatabaseAccessTest.newGame(1, 6);
        Context context = RuntimeEnvironment.getApplication();
        PlayerStats me = RankingManager.findPlayerById(193);
        PlayerStats cpu = RankingManager.findPlayerById(1);
        CareerEntry trofeo = null;
        // The loop keeps the last matching event, the one with class position 2 and type 1.
        for (CareerEntry e : Settings.getInstance().getEvents()) {
            if (e.getClassPosition() == 2 && e.getPoints() == 1) {
                trofeo = e;
            }
        }
        // Entering player 193 in the draw and in the round-1 list means he won one match, while
        // player 1 stays in the draw only.
        trofeo.getResults().add(me);
        trofeo.getResults().add(cpu);
        trofeo.getMatches().add(me);
        me.setSetScore(2, 40);

        RoundInfo row = RankingManager.buildRoundInfo(context, 2, 193);
        assertEquals(context.getString(R.string.ottavi_corto), row.getRoundText());
        assertEquals(R.drawable.image_2stelle, row.getIconId());
        assertEquals("40", row.getPoints());
        assertEquals(context.getString(R.string.ottavi_corto), Dice.roundLabel(context, 1, 5));
        // Once the title holds the id 193, his row moves one label further, and player 1, who
        // never got past the draw, shows the earliest label.
        trofeo.setTitles(193);
        assertEquals(context.getString(R.string.quarti_corto), RankingManager.buildRoundInfo(context, 2, 193).getRoundText());
        assertEquals(context.getString(R.string.sedicesimi_corto), RankingManager.buildRoundInfo(context, 2, 1).getRoundText());

        TournamentHandler.findBracket(1, 1).getResults().add(me);
        assertEquals(context.getString(R.string.in_corso), RankingManager.buildRoundInfo(context, 1, 193).getRoundText());
        TournamentHandler.findBracket(3, 1).getResults().add(me);
        assertEquals(context.getString(R.string.trentaduesimi_corto), RankingManager.buildRoundInfo(context, 3, 193).getRoundText());
        assertEquals(context.getString(R.string.vincitore_corto), Dice.roundLabel(context, 6, 6));
        // Week 4 has no entry for the player, so the row shows a dash and the no-star icon.
        RoundInfo none = RankingManager.buildRoundInfo(context, 4, 193);
        assertEquals("-", none.getRoundText());
        assertEquals(R.drawable.image_nostelle, none.getIconId());
    }

    @Test
    public void hallOfFameKeepsOneRowPerSeason() {
        DatabaseAccessTest.newGame(1, 6);
        PlayerStats me = RankingManager.findPlayerById(193);
        me.setPosition(12);
        me.setRanking(900);
        // Indexes 2, 3 and 4 of this array come back as the row's aces, double faults and winners.
        me.setErrorCounts(new int[]{0, 0, 1, 2, 3});
        RankingManager.recordHallOfFame();
        RankingManager.saveHallOfFame();
        ArrayList<RankEntry> fame = DatabaseAccess.loadHallOfFame();
        assertEquals(1, fame.size());
        RankEntry first = fame.get(0);
        assertEquals(12, first.getPosition());
        assertEquals(900, first.getPoints());
        assertEquals(1, first.getAces());
        assertEquals(2, first.getDoubleFaults());
        assertEquals(3, first.getWinners());

        // Raising the season in the saved game's DATA row makes the next record a new year instead
        // of overwriting season 1; the id 6 matches newGame's second argument.
        ContentValues season = new ContentValues();
        season.put("VALUE", 2);
        SQLiteDatabase db = Tennis.openWritableDatabase();
        db.update("DATA", season, "ID_PARTITA=? AND KEY='STAGIONE'", new String[]{"6"});
        db.close();
        me.setPosition(3);
        RankingManager.recordHallOfFame();
        // No saveHallOfFame call comes between this record and the load, yet both rows are read
        // back.
        fame = DatabaseAccess.loadHallOfFame();
        assertEquals(2, fame.size());
        assertEquals(2, fame.get(1).getYear());
        assertEquals(3, fame.get(1).getPosition());
        assertEquals(2, Settings.getInstance().getHallOfFame().size());
    }
}
