/*
 * Plays a single simulated point for each click. The hit sound plays when the SUONI preference is
 * 0. The game count is recorded before the point, and the point is played with the effort from
 * Settings unless the match is finished. A NotificationTask is then posted to Match.handler with
 * this listener and that earlier game count.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.PointSimulator;

final class DelayedTickClickListener implements View.OnClickListener {

    final Match match;

    DelayedTickClickListener(Match matchActivity) {
        match = matchActivity;
    }

    @Override
    public final void onClick(View v) {

        Settings settings = Settings.getInstance();
        com.welvoria.tennissimdemo.model.Match currentMatch = settings.getMatch();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(match.getApplicationContext());

        // SUONI is 0 when the preference is missing as well, so sounds count as on by default.
        int soundValue = prefs.getInt("SUONI", 0);
        if (soundValue == 0) {
            SoundPlayer.getInstance().playHit(match.getApplicationContext());
        }

        // The game count is read before the point is played, so NotificationTask receives the
        // value from before any change.
        int initialGames = currentMatch.getStats().getGameCount();

        if (!currentMatch.isFinished()) {
            PointSimulator.playPoint(currentMatch, settings.getEffort());
        }

        // The delay is 1 ms when sounds are off and 1000 ms when SUONI is 0.
        int delay = 1;

        if (prefs.getInt("SUONI", 0) == 0) {
            delay = 1000;
        }

        /* Continue after a short delay, longer when sounds are on */
        Match.handler.postDelayed(new NotificationTask(this, initialGames), delay);

    }
}
