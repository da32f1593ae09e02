/*
 * Scrolls the standing list so player 193 sits five rows below the selected top row, e.g. position
 * 20 selects row 15.
 */
package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.gameplay.RankingManager;

final class ScrollToPlayerTask implements Runnable {
	private StandingUpdateRunnable tab;
	
	ScrollToPlayerTask(StandingUpdateRunnable tab) {
		this.tab = tab;
	}
	
	@Override
	public final void run() {
		tab.standingTab.getListView().setSelection(RankingManager.findPlayerById(193).getPosition() - 5);
	}
}
