/*
 * Fast-forwards to the end of the current game. It plays points with the effort from Settings
 * until the game count changes or the match finishes, then refreshes the display. When SUONI is 0,
 * it also plays a point sound and sets the crowd level from whether Dice reports a match point.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.PointSimulator;

final class MatchSkipClickListener implements View.OnClickListener {

    private Match match;

    MatchSkipClickListener(Match matchActivity) {
        match = matchActivity;
    }

    @Override
    public final void onClick(View v) {

        Settings settings = Settings.getInstance();

        com.welvoria.tennissimdemo.model.Match currentMatch = settings.getMatch();

        /* Play points until the game count changes */
        while (!currentMatch.isFinished()) {

            int initialGames = currentMatch.getStats().getGameCount();

            PointSimulator.playPoint(currentMatch, settings.getEffort());

            if (initialGames != currentMatch.getStats().getGameCount()) {
                break;
            }
        }

        match.refreshDisplay();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(match.getApplicationContext());
        int soundValue = prefs.getInt("SUONI", 0);
        if (soundValue == 0) {

            // The sound intensity is 4 after an ordinary game and 5 when the match has just
            // finished.
            int intensity = 4;
            if (currentMatch.isFinished()) {
                intensity = 5;
            }

            SoundPlayer soundPlayer = SoundPlayer.getInstance();
            // TIFO_PUBBLICO defaults to 1 when the preference is unset.
            int crowdMode = prefs.getInt("TIFO_PUBBLICO", 1);
            soundPlayer.playPointSound(match.getApplicationContext(), 0,
                    intensity, crowdMode, currentMatch.getStats().isPointWonByHuman());
            /* Now let's get crowd to cheer or relax */
            int crowd = 0;
            // The crowd level is 1 when Dice.isMatchPoint is true and 0 otherwise, so it drops
            // back after a key point passes.
            boolean keyPoint = Dice.isMatchPoint(currentMatch);
            if (keyPoint) {
                crowd = 1;
            }
            soundPlayer.setCrowdLevel(match.getApplicationContext(), crowd);
        }
    }
}
