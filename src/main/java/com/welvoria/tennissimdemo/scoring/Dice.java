/*
 * Stateless static utilities. The string helpers use their Context only for resource lookups.
 * levelForPoints and isLevelSufficient read the LevelTables arrays, and isLevelSufficient also
 * reads the player RankingManager holds under id 193.
 */
package com.welvoria.tennissimdemo.scoring;

import android.content.Context;
import android.os.Vibrator;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.model.Match;

/**
 * Small helpers the match, player, compare and calendar screens share: percentages, surface names
 * and colours, skill bar colours, levels, round names and the match point check.
 */
public final class Dice {

    // part as a whole percentage of total; 0 while total is 0
    public static int percent(int part, int total) {
        if (total == 0) {
            return 0;
        }
        // Integer division truncates: 1 of 3 gives 33, and 2 of 3 gives 66.
        return part * 100 / total;
    }

    // true while the last point left a player one point from the match
    public static boolean isMatchPoint(Match match) {
        return match.getStats().getMatchPoints() > 0;
    }

    // a short vibration of the device
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate(long) takes milliseconds and needs the VIBRATE permission.
        vibrator.vibrate(100);
    }

    // surface name: 0 clay, 1 grass, 2 synthetic, any other value hard court
    public static String surfaceName(Context context, int surface) {
        if (surface == 0) {
            return context.getString(R.string.terra);
        } else if (surface == 1) {
            return context.getString(R.string.erba);
        } else if (surface == 2) {
            return context.getString(R.string.sintetico);
        }
        return context.getString(R.string.cemento);
    }

    // surface colour: 0 red, 1 green, 2 grey, any other value blue
    public static int surfaceBackground(int surface) {
        if (surface == 0) {
            return R.drawable.background_dialog_red;
        } else if (surface == 1) {
            return R.drawable.background_dialog_green;
        } else if (surface == 2) {
            return R.drawable.background_dialog_gray;
        }
        return R.drawable.background_dialog_blu;
    }

    // skill bar colour, from red for a weak skill to blue for a strong one
    public static int getDrawableResource(int skill) {
        // Each bound excludes its own value: 29 is red, 30 orange, 59 yellow, 60 green, 74 green
        // and 75 blue.
        if (skill < 30) {
            return R.drawable.progress_red;
        } else if (skill < 45) {
            return R.drawable.progress_orange;
        } else if (skill < 60) {
            return R.drawable.progress_yellow;
        } else if (skill < 75) {
            return R.drawable.progress_green;
        }
        return R.drawable.progress_blu;
    }

    // level reached with these experience points, from 1 to 20
    public static int levelForPoints(int exp) {
        int level = 1;
        // The level < 20 test runs first, so the highest index read is 19. Example: 250 passes 100
        // and 250 but fails 450, giving 3. A negative value stays at 1, and 18500 or more gives
        // 20.
        while (level < 20 && exp >= LevelTables.EXPERIENCE[level]) {
            level++;
        }
        return level;
    }

    // whether player 193 has the level an event of this category asks for
    public static boolean isLevelSufficient(int category) {
        // category indexes minimumLevels, so only 0 to 4 are valid; for example, category 2 needs
        // level 6.
        return RankingManager.findPlayerById(193).getLevel() >= LevelTables.minimumLevels[category];
    }

    // name of a round: a 5-round event starts at the last 32, any other at the last 64; the round
    // after the final is the winner
    public static String roundLabel(Context context, int round, int totalRounds) {
        if (totalRounds == 5) {
            // The shift lines a 5-round event up with the 6-round labels. Its round 0 gets
            // sedicesimi_corto and its round 5 the winner label, while in a 6-round event round 5
            // is the final.
            round++;
        }
        if (round == 0) {
            return context.getString(R.string.trentaduesimi_corto);
        } else if (round == 1) {
            return context.getString(R.string.sedicesimi_corto);
        } else if (round == 2) {
            return context.getString(R.string.ottavi_corto);
        } else if (round == 3) {
            return context.getString(R.string.quarti_corto);
        } else if (round == 4) {
            return context.getString(R.string.semi_corto);
        } else if (round == 5) {
            return context.getString(R.string.finale_corto);
        }
        // Any shifted round outside 0 to 5, negative ones included, falls through to this label.
        return context.getString(R.string.vincitore_corto);
    }
}
