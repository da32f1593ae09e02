/*
 * Toggles automatic play based on match.waiting. While waiting, it cancels any pending
 * resumeRunnable and sets the controls to one state. Otherwise it reposts resumeRunnable after
 * VELOCITA_SCAMBIO milliseconds, 2000 by default, and sets the other state.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class ToggleSwapClickListener implements View.OnClickListener {

    private Match match;

    ToggleSwapClickListener(Match matchActivity) {
        match = matchActivity;
    }

    @Override
    public final void onClick(View v) {

        if (match.waiting) {

            Match.handler.removeCallbacks(match.resumeRunnable);

            match.setControlsState(true, 0, true, false, false);

        } else {

            // Removing any pending callback before posting leaves at most one resumeRunnable
            // queued from this path.
            Match.handler.removeCallbacks(match.resumeRunnable);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(match.getApplicationContext());

            match.handler.postDelayed(match.resumeRunnable, prefs.getLong("VELOCITA_SCAMBIO", 2000L));

            match.setControlsState(false, 2, false, false, false);
        }

        // The flag is flipped after the branch, so the branch above acts on the old value.
        match.waiting = !match.waiting;
    }
}
