/*
 * Click handler for a calendar event dialog's Torneo button. It makes the calendar cell named by
 * viewId clickable again and starts Torneo for the stored entry. calendarTab supplies both the
 * cell lookup and the context for the intent.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Intent;
import android.view.View;

import com.welvoria.tennissimdemo.model.CareerEntry;

/**
 * Opens Torneo for the tapped calendar entry. The calendar dialog is left open.
 */
final class TournamentFirstListener implements View.OnClickListener {

    private CalendarTab calendarTab;

    private final int viewId;
    private final CareerEntry match;

    TournamentFirstListener(CalendarTab tab, int viewId, CareerEntry entry) {
        calendarTab = tab;
        this.viewId = viewId;
        match = entry;
    }

    /**
     * Re-enables the cell, then passes the match year as the "from" extra.
     */
    public final void onClick(View arg0) {
        calendarTab.findViewById(viewId).setClickable(true);

        Intent torneoLaunch = new Intent(
                calendarTab.getApplicationContext(), Torneo.class);
        // The extra holds match.getId(); CalendarTest checks that the started intent's "from"
        // equals the entry's getId().
        torneoLaunch.putExtra("from", match.getId());
        calendarTab.startActivity(torneoLaunch);
    }
}
