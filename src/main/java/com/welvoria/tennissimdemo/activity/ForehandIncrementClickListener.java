/*
 * Plus button for forehand in the level-up dialog. It shares holder.tab with the other stat
 * buttons, so every click also lowers the one pointsLeft count they all draw from.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Adds one to the forehand value in textFirst and spends a point; e.g. offset 10, text 12 gives
 * 13, gain 3.
 */
final class ForehandIncrementClickListener implements View.OnClickListener {
	private LevelUpDialogListener holder;
	private final int offset;
	
	ForehandIncrementClickListener(LevelUpDialogListener holder, int offset) {
		this.holder = holder;
		this.offset = offset;
	}
	
	@Override	
	public final void onClick(View view) {
		// A non-numeric label throws NumberFormatException before any state changes.
		holder.tab.forehandValue = new Integer(holder.tab.textFirst.getText().toString());
		++holder.tab.forehandValue;
		holder.tab.textFirst.setText(holder.tab.forehandValue + "");
		holder.tab.forehandAdded = holder.tab.forehandValue - offset;
		--holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
	}
}
