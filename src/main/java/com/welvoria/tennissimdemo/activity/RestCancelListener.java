/*
 * Cancel path of a CalendarTab dialog: it restores the calendar view and closes the shared dialog
 * without touching any player or match data.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class RestCancelListener implements View.OnClickListener {

    private CalendarTab calendarTab;
    /**
     * viewId names the calendar view that is made clickable again.
     */
    private final int viewId;

    RestCancelListener(CalendarTab tab, int viewId) {
        calendarTab = tab;
        this.viewId = viewId;
    }

    public final void onClick(View v) {

        // Re-enables the calendar cell before closing the dialog, otherwise it stays unclickable.
        calendarTab.findViewById(viewId).setClickable(true);
        calendarTab.dialog.dismiss();
    }
}
