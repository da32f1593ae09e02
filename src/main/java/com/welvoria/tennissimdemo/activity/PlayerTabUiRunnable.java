/*
 * Passes the tab's refreshTask to runOnUiThread, so it runs on the UI thread whichever thread
 * calls run().
 */
package com.welvoria.tennissimdemo.activity;

final class PlayerTabUiRunnable implements Runnable {

	private PlayerTab tab;
	
	PlayerTabUiRunnable(PlayerTab tab) {
		this.tab=tab;	
	}
	
	@Override
	public final void run () {
		tab.runOnUiThread( tab.refreshTask );
	}
	
}
