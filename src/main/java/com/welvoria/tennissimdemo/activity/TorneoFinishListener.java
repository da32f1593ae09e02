/*
 * Closes the Torneo activity by calling its finish() whenever the attached view is clicked.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class TorneoFinishListener implements View.OnClickListener {

	private Torneo torneo;

	TorneoFinishListener(Torneo torneo) {
		this.torneo = torneo;
	}


	@Override
	public final void onClick(View view) {
		torneo.finish();
	}
}
