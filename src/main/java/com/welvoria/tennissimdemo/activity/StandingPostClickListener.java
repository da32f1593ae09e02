/*
 * Click handler that posts a ScrollToTopTask, built with this listener, onto the standings
 * ListView queue, so it runs after pending UI work.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class StandingPostClickListener implements View.OnClickListener {

    final StandingTab standingTab;

    StandingPostClickListener(StandingTab tab) {
        standingTab = tab;
    }

    public final void onClick(View v) {
        standingTab.getListView().post(new ScrollToTopTask(this));
    }
}
