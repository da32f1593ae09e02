/*
 * Minus button for serve in the level-up dialog. It reads the value back from the serve label, so
 * repeated clicks always work from what is shown.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Takes one from the serve value in textThird and refunds a point; e.g. offset 10, text 12 gives
 * 11, gain 1.
 */
final class ServeDecrementClickListener implements View.OnClickListener {
	private LevelUpDialogListener holder;
	private final int offset;
	
	ServeDecrementClickListener(LevelUpDialogListener holder, int offset) {
		this.holder = holder;
		this.offset = offset;
	}
	
	@Override	
	public final void onClick(View view) {
		holder.tab.serveValue = new Integer(holder.tab.textThird.getText().toString());
		--holder.tab.serveValue;
		holder.tab.textThird.setText(holder.tab.serveValue + "");
		// The gain is recomputed from offset, so it can go below zero. For example, offset 10 and
		// text 10 give 9 and gain -1.
		holder.tab.serveAdded = holder.tab.serveValue - offset;
		++holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
	}
}
