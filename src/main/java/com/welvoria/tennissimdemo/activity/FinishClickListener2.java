/*
 * Click handler that finishes the TennisManager activity, closing that screen and returning to the
 * one below it.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	private TennisManager manager;
	
	FinishClickListener2(TennisManager manager) {
		this.manager = manager;
	}
	
	@Override	
	public final void onClick(View v) {
		manager.finish();
    }
}
