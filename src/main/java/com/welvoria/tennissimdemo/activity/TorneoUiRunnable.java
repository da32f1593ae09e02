/*
 * Passes the Torneo activity's updateTask to runOnUiThread, so it runs on the UI thread.
 */
package com.welvoria.tennissimdemo.activity;

final class TorneoUiRunnable implements Runnable {

	private Torneo torneo;
	
	TorneoUiRunnable(Torneo torneo) {
		this.torneo=torneo;	
	}
	
	@Override
	public final void run () {
		torneo.runOnUiThread(torneo.updateTask);
	}
	
}
