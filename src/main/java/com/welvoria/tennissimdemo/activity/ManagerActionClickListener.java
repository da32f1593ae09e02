/*
 * Forwards every click to the static TennisManager.showLoadGameDialog, passing the activity this
 * listener was built with.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class ManagerActionClickListener implements View.OnClickListener{

    private TennisManager tennisManager;

    ManagerActionClickListener(TennisManager instance) {
        tennisManager = instance;
    }

    @Override
    public final void onClick(View v) {
        // Delegates entirely to showLoadGameDialog on the activity.
        TennisManager.showLoadGameDialog(tennisManager);
    }
}
