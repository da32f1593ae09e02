/*
 * Minus button for backhand in the level-up dialog. Each click treats the on-screen text as the
 * current value, not the backhandValue field, and writes the result into the state shared on
 * holder.tab.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Takes one from the backhand value in textSecond and refunds a point; e.g. offset 10, text 12
 * gives 11, gain 1.
 */
final class BackhandDecrementClickListener implements View.OnClickListener {
	private LevelUpDialogListener holder;
	private final int offset;
	
	BackhandDecrementClickListener(LevelUpDialogListener holder, int offset) {
		this.holder = holder;
		this.offset = offset;
	}
	
	@Override	
	public final void onClick(View view) {
		// Empty or non-numeric text throws NumberFormatException.
		holder.tab.backhandValue = new Integer(holder.tab.textSecond.getText().toString());
		--holder.tab.backhandValue;
		holder.tab.textSecond.setText(holder.tab.backhandValue + "");
		holder.tab.backhandAdded = holder.tab.backhandValue - offset;
		++holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
	}
}
