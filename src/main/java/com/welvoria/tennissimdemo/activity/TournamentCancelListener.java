/*
 * Dialog cancel handler for a calendar entry. The only state it touches is the clickable flag of
 * one view and calendarTab.dialog, which is shared with the enroll and confirm listeners.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class TournamentCancelListener implements View.OnClickListener {

    private CalendarTab calendarTab;
    /**
     * viewId must name a view in calendarTab's layout, or findViewById returns null and the click
     * throws.
     */
    private final int viewId;

    TournamentCancelListener(CalendarTab tab, int viewId) {
        calendarTab = tab;
        this.viewId = viewId;
    }

    public final void onClick(View v) {
        // Cancels the dialog and re-enables the cell. No player data is changed.
        calendarTab.findViewById(viewId).setClickable(true);
        calendarTab.dialog.dismiss();
    }
}
