/*
 * Makes the calendar view with the stored id clickable again and dismisses the dialog.
 * SkipDialogClickListener uses it on its cancel button to undo the setClickable(false) it applied
 * when the dialog opened.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class ViewEnableDismissListener implements View.OnClickListener {

    private final int viewId;

    private final AlertDialog dialog;

    private CalendarTab calendarTab;

    ViewEnableDismissListener(CalendarTab host, int viewId, AlertDialog dialog) {
        calendarTab = host;
        this.viewId = viewId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        calendarTab.findViewById(viewId).setClickable(true);

        dialog.dismiss();
    }
}
