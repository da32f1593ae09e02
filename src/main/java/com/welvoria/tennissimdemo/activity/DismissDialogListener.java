/*
 * On any click, dismisses the AlertDialog it was built with and does nothing else.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    private CalendarTab tab;

    private final AlertDialog dialog;

    DismissDialogListener(CalendarTab tab, AlertDialog dialog) {
        this.tab = tab;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
