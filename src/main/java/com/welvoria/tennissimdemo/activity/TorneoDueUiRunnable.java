/*
 * Hands the TorneoDue activity's torneoRefresher to runOnUiThread, so it runs on the UI thread
 * whichever thread calls run().
 */
package com.welvoria.tennissimdemo.activity;

final class TorneoDueUiRunnable implements Runnable {

	private TorneoDue torneoDue;
	
	TorneoDueUiRunnable(TorneoDue torneoDue) {
		this.torneoDue=torneoDue;	
	}
	
	@Override
	public final void run () {
		torneoDue.runOnUiThread(torneoDue.torneoRefresher);
	}
	
}
