/*
 * Runs a week of the tournament calendar through TournamentHandler and RankingManager in the same
 * order as the app's tasks: reset the brackets and the week's points, seed and draw, then play. A
 * bracket (CareerEntry) keeps its draw and each later round's survivors in separate lists, and
 * getTournaments counts the rounds played. The first test plays a week that the player skips, then
 * ranks, locks and saves it and reloads everything from the database. The second enters player 193
 * in one event and plays his matches point by point until he loses or wins the title, then
 * finishes and saves the rest of the week.
 */
package com.welvoria.tennissimdemo.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.database.DatabaseAccessTest;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.Match;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.LevelTables;
import com.welvoria.tennissimdemo.scoring.PointSimulator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A calendar week's tournaments drawn, played round by round and won, as the skip and the match
 * screens run them.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentHandlerTest {

    /**
     * Maps a round index to the bracket list that holds that round's players: 0 is the draw, 1 the
     * round-1 winners, and so on up to 5 and beyond for the last list.
     */
    private static ArrayList round(CareerEntry e, int r) {
        return r == 0 ? e.getResults() : r == 1 ? e.getMatches() : r == 2 ? e.getEvents()
                : r == 3 ? e.getAwards() : r == 4 ? e.getSponsors() : e.getRivals();
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<CareerEntry> week(int week) {
        return TournamentHandler.getBracketsByCategory(week);
    }

    @Test
    public void skippedWeekDrawsPlaysAndCrownsEveryTournament() {
        DatabaseAccessTest.newGame(1, 4);
        final int week = 3;
        // The slot is saved before drawing, so that the points of week 3 end up in set-score slot
        // 2 once saved.
        DatabaseAccess.saveSlot(week);
        // as MatchEndTask runs a week the player skips
        TournamentHandler.resetBrackets(week);
        RankingManager.resetPoints();
        TournamentHandler.seedAndDraw(week);

        HashSet<PlayerStats> drawn = new HashSet<PlayerStats>();
        for (CareerEntry e : week(week)) {
            int type = e.getPoints();
            ArrayList<PlayerStats> draw = e.getResults();
            // The type is read from getPoints; types above 4 get no draw, types 3 and 4 draw 64
            // and the rest 32.
            if (type > 4) {
                assertTrue(draw.isEmpty());
                continue;
            }
            assertEquals(type >= 3 ? 64 : 32, draw.size());
            // 999 is above any position, so the first player always becomes best; a lower position
            // means a better ranking, so best and second are the top two seeds.
            int best = 999;
            int second = 999;
            for (PlayerStats p : draw) {
                assertTrue("one draw per player", drawn.add(p));
                assertTrue(p.isComputer());
                if (p.getPosition() < best) {
                    second = best;
                    best = p.getPosition();
                } else if (p.getPosition() < second) {
                    second = p.getPosition();
                }
            }
            // Only types above 0 are seeded with the top two at opposite ends of the draw.
            if (type > 0) {
                assertEquals("top seeds meet only in the final", best, draw.get(0).getPosition());
                assertEquals(second, draw.get(draw.size() - 1).getPosition());
            }
        }

        TournamentHandler.playAllStages(week);
        for (CareerEntry e : week(week)) {
            int type = e.getPoints();
            if (type > 4) {
                continue;
            }
            assertEquals(e.getRounds(), e.getTournaments());
            int size = e.getResults().size();
            for (int r = 0; r < e.getRounds(); r++) {
                // Every round halves the field: a 32-player draw with 5 rounds gives lists of 32,
                // 16, 8, 4 and 2.
                assertEquals(size >> r, round(e, r).size());
            }
            PlayerStats champion = RankingManager.findPlayerById(e.getTitles());
            assertTrue(round(e, e.getRounds() - 1).contains(champion));
            // The champion gets the column one past the last round played, and first-round losers,
            // missing from the round-1 list, get column 0 and one count in their type's slot.
            assertEquals(LevelTables.eventPoints[type][e.getRounds()], champion.getEventPoints());
            assertEquals(1, champion.getWinnerCounts()[type]);
            for (PlayerStats p : (ArrayList<PlayerStats>) e.getResults()) {
                if (!e.getMatches().contains(p)) {
                    assertEquals(LevelTables.eventPoints[type][0], p.getEventPoints());
                    assertEquals(1, p.getDoubleFaultCounts()[type]);
                }
            }
        }

        RankingManager.rankPlayers();
        TournamentHandler.lockBrackets(week);
        RankingManager.savePlayers();
        // Reloading players and events from the database checks what the save kept, not what is
        // still in memory.
        Settings.getInstance().setPlayers(DatabaseAccess.loadPlayers());
        Settings.getInstance().setEvents(DatabaseAccess.loadEvents());
        for (CareerEntry e : week(week)) {
            if (e.getPoints() <= 4) {
                assertEquals(e.getRounds(), e.getTournaments());
                assertEquals(e.getResults().size() >> 1, e.getMatches().size());
                PlayerStats champion = RankingManager.findPlayerById(e.getTitles());
                // The champion's points for week 3 are stored in set-score slot 2.
                assertEquals(LevelTables.eventPoints[e.getPoints()][e.getRounds()], champion.getSetScores()[week - 1]);
            }
        }
    }

    @Test
    public void enteredPlayerPlaysHisMatchesUntilOutOrChampion() {
        DatabaseAccessTest.newGame(1, 9);
        Settings settings = Settings.getInstance();
        CareerEntry entry = TournamentHandler.findBracket(1, 2);
        // Type 0 means a 32-player draw, so the title takes five wins.
        assertEquals(0, entry.getPoints());
        // as MatchStarter enters the player
        TournamentHandler.resetBrackets(1);
        RankingManager.resetPoints();
        for (CareerEntry e : week(1)) {
            // Only the chosen bracket is flagged, so the player is entered only there.
            e.setFinalist(e.getId() == entry.getId());
            e.setChampion(e.getId() == entry.getId());
        }
        TournamentHandler.seedAndDraw(1);
        // This puts the player's next match into Settings, where the loop below reads it.
        TournamentHandler.scheduleNextMatch(entry.getId());
        assertTrue(TournamentHandler.isEnrolledInWeek(1));
        assertSame(entry, TournamentHandler.findActiveBracket(1));

        PlayerStats me = RankingManager.findPlayerById(193);
        assertEquals(32, entry.getResults().size());
        int won = 0;
        while (true) {
            Match m = settings.getMatch();
            assertTrue(m.getPlayerA() == me || m.getPlayerB() == me);
            // Points are played at effort 2 until playPoint reports that the match is over.
            while (!PointSimulator.playPoint(m, 2)) {
            }
            // Winner 0 is player A, so player 193 wins when winner 0 and his being player A are
            // both true or both false: as B with winner 1, false equals false.
            boolean meWins = (m.getStats().getWinner() == 0) == (m.getPlayerA() == me);
            if (meWins) {
                won++;
            }
            // While rounds remain after a win, the bracket is closed for this round and the next
            // match is scheduled; a loss, or a win in the last round, falls through to end the
            // tournament.
            if (meWins && entry.getTournaments() < entry.getRounds() - 1) {
                // next round, as MatchResetRunnable plays it
                TournamentHandler.closeBracket(entry);
                TournamentHandler.scheduleNextMatch(entry.getId());
                continue;
            }
            // as MatchCompleteRunnable ends the tournament
            if (entry.getTournaments() >= entry.getRounds() - 1) {
                TournamentHandler.closeBracket(entry);
            } else {
                TournamentHandler.advanceBracket(entry);
            }
            break;
        }
        assertEquals(5, entry.getTournaments());
        for (int r = 0; r < 5; r++) {
            // He appears in the draw and in one more round list per win: two wins put him in lists
            // 0, 1 and 2.
            assertEquals(r <= won, round(entry, r).contains(me));
        }
        assertEquals(won == 5, entry.getTitles() == 193);
        assertEquals(LevelTables.eventPoints[0][won], me.getEventPoints());
        assertEquals(LevelTables.experiencePoints[0][won], me.getPoints());
        assertEquals(me.getPoints(), settings.getExperienceGained());

        // The rest of the week is finished and saved in the same order as in the skipped week, and
        // the slot then moves on to 2.
        TournamentHandler.playAllStages(1);
        RankingManager.rankPlayers();
        RankingManager.recordHallOfFame();
        DatabaseAccess.saveSlot(2);
        TournamentHandler.lockBrackets(1);
        RankingManager.savePlayers();
        RankingManager.saveHallOfFame();
        for (CareerEntry e : week(1)) {
            assertEquals(e.getPoints() <= 4 ? 5 : 0, e.getTournaments());
        }
        PlayerStats saved = DatabaseAccess.loadPlayer(9);
        // loadPlayer(9) returns the saved row of player 193; his week 1 points sit in set-score
        // slot 0.
        assertEquals(me.getEventPoints(), saved.getSetScores()[0]);
        assertEquals(me.getPosition(), saved.getPosition());
        assertEquals(LevelTables.experiencePoints[0][won], saved.getPoints());
        RankEntry fame = (RankEntry) DatabaseAccess.loadHallOfFame().get(0);
        assertEquals(me.getPosition(), fame.getPosition());
        assertEquals(2, DatabaseAccess.loadSlot());
    }
}
