/*
 * Closes the PlayerTab activity by calling its finish() whenever the attached view is clicked.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class PlayerTabFinishListener implements View.OnClickListener {

	private PlayerTab tab;

	PlayerTabFinishListener(PlayerTab tab) {
		this.tab=tab;
	}


	@Override
	public final void onClick(View view) {
		tab.finish();
	}
}
