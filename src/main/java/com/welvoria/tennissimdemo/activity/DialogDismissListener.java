/*
 * Click handler that dismisses the AlertDialog it was built with, whatever view was clicked.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    private CreatePlayerSaveListener dialogHost;
    private final AlertDialog dialog;

    DialogDismissListener(CreatePlayerSaveListener listener, AlertDialog inDialog) {
        dialogHost = listener;
        dialog = inDialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
