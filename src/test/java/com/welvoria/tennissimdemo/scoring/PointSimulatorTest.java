/*
 * Plays Match objects from start to finish through PointSimulator.playPoint and playPointSimple
 * and checks the MatchStats counters and the PointResult text that Settings holds for the last
 * point. The first test compares counters before and after each point to check that every shot
 * type credits the right side and produces the right text. The second follows the stamina stored
 * as the match's target score through the costs of each effort, the refill for a new set, and the
 * starting fatigue.
 */
package com.welvoria.tennissimdemo.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.Match;
import com.welvoria.tennissimdemo.model.MatchStats;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.PointResult;
import com.welvoria.tennissimdemo.model.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Whole matches simulated point by point, with the statistics and texts the match screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PointSimulatorTest {

    /**
     * Every skill gets the same value, so the two players differ only in id and in being computer
     * or human.
     */
    static PlayerStats player(int id, boolean computer, int skill, int level) {
        PlayerStats p = new PlayerStats();
        p.setPlayerId(id);
        p.setComputer(computer);
        p.setFirstName("N" + id);
        p.setLastName("S" + id);
        p.setForehand(skill);
        p.setBackhand(skill);
        p.setVolley(skill);
        p.setServe(skill);
        p.setTechnique(skill);
        p.setPower(skill);
        p.setLevel(level);
        return p;
    }

    /**
     * Each shot type is a pair with side A first, so k / 2 picks aces, double faults, winners or
     * errors, and k % 2 picks the side, 0 for A.
     */
    private static int[] counts(MatchStats s) {
        return new int[]{s.getAcesA(), s.getAcesB(), s.getDoubleFaultsA(), s.getDoubleFaultsB(),
                s.getWinnersA(), s.getWinnersB(), s.getUnforcedErrorsA(), s.getUnforcedErrorsB()};
    }

    @Test
    public void eachRecordedShotLandsOnItsOwnCounter() {
        Context context = RuntimeEnvironment.getApplication();
        PointResult result = Settings.getInstance().getPointResult();
        String ace = context.getString(R.string.ace);
        String doubleFault = context.getString(R.string.doppio_fallo);
        boolean[] seen = new boolean[4];
        // Up to 20 matches are played, stopping early once all four kinds of shot have occurred.
        for (int round = 0; round < 20 && !(seen[0] && seen[1] && seen[2] && seen[3]); round++) {
            Match match = new Match(player(193, false, 50, 5), player(7, true, 50, 5), 3, 1);
            MatchStats stats = match.getStats();
            boolean finished = false;
            while (!finished) {
                // The server is read before the point, since a point that ends a game passes the
                // serve.
                int server = stats.getFirstServer();
                int[] before = counts(stats);
                finished = PointSimulator.playPoint(match, 2);
                int[] after = counts(stats);
                int winner = stats.getLastPointWinner();
                String text = result.getText(context);
                for (int k = 0; k < 8; k++) {
                    if (after[k] == before[k]) {
                        continue;
                    }
                    // An ace is won by the server and a double fault lost by him; a winner is won
                    // by the side credited, and an error lost by it.
                    int side = k % 2;
                    seen[k / 2] = true;
                    if (k < 2) {
                        assertEquals(ace, text);
                        assertEquals(server, side);
                        assertEquals(side, winner);
                    } else if (k < 4) {
                        assertEquals(doubleFault, text);
                        assertEquals(server, side);
                        assertEquals(1 - side, winner);
                    } else if (k < 6) {
                        assertTrue(result.isWinner());
                        assertEquals(side, winner);
                    } else {
                        assertFalse(result.isWinner());
                        assertEquals(1 - side, winner);
                    }
                }
            }
            assertTrue(match.isFinished());
            int sets = stats.getWinner() == 0 ? stats.getPlayer0SetsWon() : stats.getPlayer1SetsWon();
            // With three sets, two always win the match.
            assertEquals(2, sets);
            // Stamina never rises above its maximum of 110 during the match.
            assertTrue(match.getTargetScore() <= 110);
        }
        assertTrue("aces, double faults, winners and errors all occurred", seen[0] && seen[1] && seen[2] && seen[3]);
    }

    @Test
    public void effortSpendsStaminaAndFatigueShortensIt() {
        // Effort 3 costs two stamina points a point; a new set gives 30 back, up to the maximum
        Match match = new Match(player(193, false, 50, 5), player(7, true, 50, 5), 3, 2);
        assertEquals(110, match.getTargetScore());
        PointSimulator.playPoint(match, 3);
        assertEquals(108, match.getTargetScore());
        // Effort 2 costs one point and effort 1 gives one back: 110, 108, 107, then 108.
        PointSimulator.playPointSimple(match, 2, true);
        assertEquals(107, match.getTargetScore());
        PointSimulator.playPointSimple(match, 1, true);
        assertEquals(108, match.getTargetScore());

        // Fatigue 40 takes a fifth of the stamina before the first point of a five-set match
        PlayerStats tired = player(193, false, 50, 5);
        tired.setFatigue(40);
        Match five = new Match(tired, player(7, true, 50, 5), 5, 2);
        assertEquals(160, five.getTargetScore());
        // 160 of the five-set maximum of 200 is 80 percent, and a zero denominator gives 0 here
        // instead of failing.
        assertEquals(80, Dice.percent(five.getTargetScore(), 200));
        assertEquals(0, Dice.percent(3, 0));
    }
}
