/*
 * Handles the TorneoDue button of a calendar event dialog. viewId names the calendar cell that was
 * locked when the dialog opened, and the entry supplies the id sent on to the new screen; nothing
 * here closes the dialog.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Intent;
import android.view.View;

import com.welvoria.tennissimdemo.model.CareerEntry;

final class TournamentSecondListener implements View.OnClickListener {

    private CalendarTab calendarTab;
    private final int viewId;
    private final CareerEntry match;

    TournamentSecondListener(CalendarTab tab, int viewId, CareerEntry entry) {
        calendarTab = tab;
        this.viewId = viewId;
        match = entry;
    }

    /**
     * Re-enables the cell and opens TorneoDue with the match year as "from". A year of 0 leaves
     * that screen without back navigation.
     */
    public final void onClick(View view) {
        calendarTab.findViewById(viewId).setClickable(true);

        Intent torneoLaunch = new Intent(
                calendarTab.getApplicationContext(), TorneoDue.class);
        torneoLaunch.putExtra("from", match.getId());
        calendarTab.startActivity(torneoLaunch);
    }
}
