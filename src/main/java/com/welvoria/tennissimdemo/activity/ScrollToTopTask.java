/*
 * Scrolls the standing tab's list back to its first row by selecting index 0.
 */
package com.welvoria.tennissimdemo.activity;

final class ScrollToTopTask implements Runnable {
	private StandingPostClickListener tab;
	
	ScrollToTopTask(StandingPostClickListener tab) {
		this.tab = tab;
	}
	
	@Override
	public final void run() {
		tab.standingTab.getListView().setSelection(0);
	}
}
