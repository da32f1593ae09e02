/*
 * Closes a dialog and, if its check box is ticked at the moment of the click, first records
 * tutorial 2 as shown through DatabaseAccess. The check box is read before the dialog is
 * dismissed.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.welvoria.tennissimdemo.database.DatabaseAccess;

final class CheckBoxDismissListener implements View.OnClickListener {

    private CalendarTab calendarTab;

    private final CheckBox checkBox;

    private final AlertDialog dialog;

    CheckBoxDismissListener(CalendarTab tab, CheckBox check, AlertDialog dialog) {
        calendarTab = tab;
        checkBox = check;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        if (checkBox.isChecked()) {
            DatabaseAccess.markTutorialShown(2);
        }

        dialog.dismiss();
    }
}
