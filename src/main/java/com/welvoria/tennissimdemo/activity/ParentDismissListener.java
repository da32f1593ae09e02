/*
 * Click handler that only dismisses the AlertDialog it was built with, leaving ParentTab open.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class ParentDismissListener implements View.OnClickListener {

    private ParentTab parentTab;

    private final AlertDialog dialog;

    ParentDismissListener(ParentTab tab, AlertDialog alertDialog) {
        parentTab = tab;
        dialog = alertDialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
