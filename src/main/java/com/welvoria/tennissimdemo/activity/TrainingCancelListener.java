/*
 * Cancel button of the training dialog. It only undoes the cell lock and closes the shared dialog
 * held in calendarTab.dialog; player data is not touched.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class TrainingCancelListener implements View.OnClickListener {

    private CalendarTab calendarTab;

    private final int viewId;

    TrainingCancelListener(CalendarTab tab, int inViewId) {
        calendarTab = tab;
        viewId = inViewId;
    }

    public final void onClick(View arg0) {

        // Makes the calendar cell clickable again so it can reopen the dialog after it closes.
        calendarTab.findViewById(viewId).setClickable(true);
        calendarTab.dialog.dismiss();
    }
}
