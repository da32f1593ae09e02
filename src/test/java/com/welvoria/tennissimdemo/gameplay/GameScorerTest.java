/*
 * Drives GameScorer.scorePoint directly on a bare MatchStats, one call per point, and reads the
 * scoreboard back after each step. The match helper sets server 0 and receiver 1 before any point,
 * because the hold, break-point and serve-passing checks all depend on who serves. scorePoint
 * returns true only on the point that ends the match, and the points helper passes on just that
 * last result. The tests cover ordinary games, deuce and advantage, the two-game margin of a set,
 * the tie-break, and the end of three- and five-set matches.
 */
package com.welvoria.tennissimdemo.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvoria.tennissimdemo.model.GameScore;
import com.welvoria.tennissimdemo.model.MatchState;
import com.welvoria.tennissimdemo.model.MatchStats;

import org.junit.Test;

/**
 * Games, sets, tie-breaks and matches as PointSimulator scores them, point by point.
 */
public class GameScorerTest {

    // a match with player 0 serving first
    private static MatchStats match(int sets) {
        // The argument is the match length in sets: with 3, two sets win the match, and with 5,
        // three.
        MatchStats stats = new MatchStats(sets);
        stats.setServer(0);
        stats.setReceiver(1);
        return stats;
    }

    /**
     * Only the result of the last call survives, so this is true only when the final point of the
     * run ends the match; an earlier true would be overwritten.
     */
    private static boolean points(MatchStats stats, int who, int count) {
        boolean won = false;
        for (int i = 0; i < count; i++) {
            won = GameScorer.scorePoint(stats, who);
        }
        return won;
    }

    /**
     * getCurrentSet is 1-based, hence the minus one; once a set ends it points at the next set,
     * whose game score starts again at 0-0.
     */
    private static String score(MatchStats stats) {
        GameScore g = stats.getSets()[stats.getCurrentSet() - 1].getGameScore();
        return g.getPlayer0Score() + "-" + g.getPlayer1Score();
    }

    @Test
    public void gameToLoveCountsGamePointsAndPassesTheServe() {
        MatchStats stats = match(3);
        points(stats, 0, 2);
        assertEquals("30-0", score(stats));
        points(stats, 0, 1);
        assertEquals("40-0", score(stats));
        assertEquals(3, stats.getGamePoints());
        assertEquals("the server leading holds no break point", 0, stats.getBreakPoints());

        // The fourth point from 40-0 wins the game but not the match, so false; the score resets
        // and the serve moves to player 1, with player 0 now second server.
        assertFalse(GameScorer.scorePoint(stats, 0));
        assertEquals("0-0", score(stats));
        assertEquals(1, stats.getSets()[0].getPlayer0Games());
        assertEquals(0, stats.getSets()[0].getPlayer1Games());
        assertEquals(1, stats.getFirstServer());
        assertEquals(0, stats.getSecondServer());
        assertEquals(1, stats.getGameCount());
        assertEquals(0, stats.getLastPointWinner());
    }

    @Test
    public void deuceGoesThroughAdvantageBothWays() {
        MatchStats stats = match(3);
        // Player 1 is receiving, so each of the three points that would win the game is counted as
        // a break point.
        points(stats, 1, 3);
        assertEquals("0-40", score(stats));
        assertEquals("the receiver leading holds break points", 3, stats.getBreakPoints());
        points(stats, 0, 3);
        assertEquals("40-40", score(stats));
        // At deuce one point wins nothing, so neither side holds a game point.
        assertEquals(0, stats.getGamePoints());

        GameScorer.scorePoint(stats, 1);
        assertEquals("40-Ad", score(stats));
        assertEquals(1, stats.getBreakPoints());
        GameScorer.scorePoint(stats, 0);
        assertEquals("40-40", score(stats));
        GameScorer.scorePoint(stats, 0);
        assertEquals("Ad-40", score(stats));
        assertEquals(1, stats.getGamePoints());
        assertEquals(0, stats.getBreakPoints());
        GameScorer.scorePoint(stats, 0);
        assertEquals("0-0", score(stats));
        assertEquals(1, stats.getSets()[0].getPlayer0Games());
    }

    @Test
    public void setsEndAtSixWithTwoGamesOrInATieBreak() {
        MatchStats stats = match(3);
        // 5-5, then 6-5 is not yet the set
        for (int game = 0; game < 5; game++) {
            // Each player wins four straight points in turn, and since the serve alternates every
            // game, every game here is a hold.
            points(stats, 0, 4);
            points(stats, 1, 4);
        }
        points(stats, 0, 4);
        MatchState set = stats.getSets()[0];
        assertEquals(6, set.getPlayer0Games());
        assertEquals(1, stats.getCurrentSet());
        // 6-6 starts the tie-break
        points(stats, 1, 4);
        assertTrue(set.isTieBreak());
        assertEquals(6, set.getPlayer1Games());

        // The tie-break reaches 5-6, so player 1 is one point from the set; 7-6 to player 0 then
        // still lacks the two-point margin, and only 8-6 ends it.
        points(stats, 0, 5);
        points(stats, 1, 6);
        assertEquals(6, set.getTieBreakScore().getPlayer1Points());
        assertEquals("6-5 in the tie-break is a set point for player 1", 1, stats.getSetPoints());
        points(stats, 0, 2);
        assertEquals("7-6 does not end a tie-break", 1, stats.getCurrentSet());
        GameScorer.scorePoint(stats, 0);
        assertEquals(2, stats.getCurrentSet());
        // The tie-break is entered as one game, so the set reads 7-6.
        assertEquals(7, set.getPlayer0Games());
        assertEquals(6, set.getPlayer1Games());
        assertEquals(0, set.getSetWinner());
        assertEquals(1, stats.getPlayer0SetsWon());
        assertEquals(0, stats.getPlayer1SetsWon());
        // Twelve ordinary games plus the tie-break make 13.
        assertEquals(13, stats.getGameCount());
        assertEquals("player 1 received the tie-break's first point, so serves the next set", 1, stats.getFirstServer());
    }

    @Test
    public void aTieBreakWonSevenToLoveAlsoHandsTheServeToItsFirstReceiver() {
        MatchStats stats = match(3);
        // Six pairs of holds give 6-6 after an even number of games, so the serve is back with
        // player 0.
        for (int game = 0; game < 6; game++) {
            points(stats, 0, 4);
            points(stats, 1, 4);
        }
        assertEquals("player 0 serves the tie-break's first point", 0, stats.getFirstServer());
        // Seven straight points end the tie-break at once, because the two-point margin is already
        // there.
        points(stats, 0, 7);
        assertEquals(2, stats.getCurrentSet());
        assertEquals(1, stats.getFirstServer());
    }

    @Test
    public void matchEndsWhenTheSetsToWinAreReached() {
        MatchStats stats = match(3);
        // 24 points are six love games, so player 1 takes the first set 6-0 without ending the
        // match.
        assertFalse(points(stats, 1, 24));
        assertEquals(1, stats.getSets()[0].getSetWinner());
        // 23 more points are five games plus three points, so the second set stands at 0-5, 0-40.
        assertFalse(points(stats, 1, 23));
        assertEquals("5-0 and 0-40: set points are match points", 3, stats.getSetPoints());
        assertEquals(3, stats.getMatchPoints());
        // The set point is converted and ends the match; the current set stays at 2 because no
        // third set begins.
        assertTrue(GameScorer.scorePoint(stats, 1));
        assertEquals(1, stats.getWinner());
        assertEquals(2, stats.getPlayer1SetsWon());
        assertEquals(2, stats.getCurrentSet());

        MatchStats five = match(5);
        // 48 points win two sets, which is still one short in a five-set match, so the third set
        // starts with no match point.
        assertFalse(points(five, 0, 48));
        assertEquals(0, five.getMatchPoints());
        assertTrue(points(five, 0, 24));
        assertEquals(0, five.getWinner());
        assertEquals(3, five.getPlayer0SetsWon());
    }
}
