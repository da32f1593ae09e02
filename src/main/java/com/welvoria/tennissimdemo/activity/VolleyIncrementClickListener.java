/*
 * Plus button of the volley row in the level-up dialog. It shares holder.tab with the minus
 * button, so both read the current value back from textFourth before changing it and keep
 * volleyAdded as the distance from offset.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Adds one to the volley value in textFourth and spends a point; e.g. offset 10, text 12 gives 13,
 * gain 3.
 */
final class VolleyIncrementClickListener implements View.OnClickListener {
	private LevelUpDialogListener holder;
	private final int offset;
	
	VolleyIncrementClickListener(LevelUpDialogListener holder, int offset) {
		this.holder = holder;
		this.offset = offset;
	}
	
	@Override	
	public final void onClick(View view) {
		holder.tab.volleyValue = new Integer(holder.tab.textFourth.getText().toString());
		++holder.tab.volleyValue;
		holder.tab.textFourth.setText(holder.tab.volleyValue + "");
		holder.tab.volleyAdded = holder.tab.volleyValue - offset;
		// The point is spent without first checking pointsLeft; setPointsLeftText then refreshes
		// the counter shown on screen.
		--holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
	}
}
