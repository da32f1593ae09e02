package com.welvoria.tennissimdemo.activity;

/**
 * Runs the calendar's UI refresher on the UI thread when called from another thread.
 */
final class RunOnUiThreadRunnable implements Runnable {

    private CalendarTab calendarTab;

    RunOnUiThreadRunnable(CalendarTab tab) {
        calendarTab = tab;
    }

    @Override
    public final void run() {
        // Posts the refresher to the UI thread, so this runnable may itself run on any thread.
        calendarTab.runOnUiThread(calendarTab.uiRefresher);
    }

}
