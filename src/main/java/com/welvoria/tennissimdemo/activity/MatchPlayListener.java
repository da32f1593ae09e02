/*
 * Click handler that plays one simulated point of the match held in Settings and then redraws the
 * score on the Match activity. The model class is written with its full name because the bare name
 * Match in this package means the activity.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.PointSimulator;

final class MatchPlayListener implements View.OnClickListener {

    private Match match;

    MatchPlayListener(Match gameMatch) {
        match = gameMatch;
    }

    public final void onClick(View v) {

        // Simulo il gioco di un punto
        com.welvoria.tennissimdemo.model.Match matchToPlay = Settings.getInstance().getMatch();
        // A finished match gets no further points, but the display below is still refreshed.
        if (!matchToPlay.isFinished()) {
            PointSimulator.playPointSimple(matchToPlay, 2, true);
        }

        // Refresho il display dei punti
        match.refreshDisplay();
    }
}
