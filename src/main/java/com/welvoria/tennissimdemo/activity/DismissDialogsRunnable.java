/*
 * Refreshes the calendar through CalendarTab.refreshCalendar, then dismisses loadingDialog and
 * skipDialog. Each dialog is dismissed only if its field is set, so either one may never have been
 * created.
 */
package com.welvoria.tennissimdemo.activity;

final class DismissDialogsRunnable implements Runnable {

    private CalendarTab calendarTab;

    DismissDialogsRunnable(CalendarTab tab) {
        calendarTab = tab;
    }

    @Override
    public final void run() {

        CalendarTab.refreshCalendar(calendarTab);

        if (calendarTab.loadingDialog != null) {
            calendarTab.loadingDialog.dismiss();
        }

        if (calendarTab.skipDialog != null) {
            calendarTab.skipDialog.dismiss();
        }
    }
}
