/*
 * Plays one point with PointSimulator.playPointSimple, using arguments 2 and false, unless the
 * match is finished. The display is refreshed in either case.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.PointSimulator;

final class StepClickListener implements View.OnClickListener {

    private Match match;

    StepClickListener(Match matchActivity) {
        match = matchActivity;
    }

    @Override
    public final void onClick(View v) {

        Settings settings = Settings.getInstance();

        com.welvoria.tennissimdemo.model.Match currentMatch = settings.getMatch();

        if (!currentMatch.isFinished()) {
            PointSimulator.playPointSimple(currentMatch, 2, false);
        }

        match.refreshDisplay();
    }
}
