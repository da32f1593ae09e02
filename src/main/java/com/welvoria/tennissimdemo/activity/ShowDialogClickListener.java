/*
 * Opens managed dialog id 0 through Activity.showDialog on the stored TennisManager. The
 * activity's onCreateDialog for id 0 decides what is shown.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

    private TennisManager tennisManager;

    ShowDialogClickListener(TennisManager instance) {
        tennisManager = instance;
    }

    @Override
    public final void onClick(View v) {
        tennisManager.showDialog(0);
    }
}
