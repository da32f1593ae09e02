/*
 * Closes the TorneoDue activity given at construction whenever the view it is attached to is
 * clicked.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	FinishClickListener(TorneoDue tournament) {
		this.activity = tournament;
	}
	
	@Override
	public final void onClick(View v) {

		activity.finish();
		
	}
	
	private TorneoDue activity;
	
}
