/*
 * Selects the standings row five places before the position of the player with id 193. For
 * position 30, that is row 25.
 */
package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.gameplay.RankingManager;

final class StandingScrollRunnable implements Runnable {

    private StandingClickListener standingListener;

    StandingScrollRunnable(StandingClickListener listener) {
        standingListener = listener;
    }

    public final void run() {
        standingListener.standingTab.getListView().setSelection(RankingManager.findPlayerById(193).getPosition() - 5);
    }
}
