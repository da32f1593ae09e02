/*
 * Plus button for backhand in the level-up dialog, working on the state shared through holder.tab.
 * backhandAdded is rebuilt from offset on each click rather than counted up, so it always matches
 * the shown text.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Adds one to the backhand value in textSecond and spends a point; e.g. offset 10, text 12 gives
 * 13, gain 3.
 */
final class BackhandIncrementClickListener implements View.OnClickListener {
	private LevelUpDialogListener holder;
	private final int offset;
	
	BackhandIncrementClickListener(LevelUpDialogListener holder, int offset) {
		this.holder = holder;
		this.offset = offset;
	}
	
	@Override	
	public final void onClick(View view) {
		// The shown text must parse as an int.
		holder.tab.backhandValue = new Integer(holder.tab.textSecond.getText().toString());
		++holder.tab.backhandValue;
		holder.tab.textSecond.setText(holder.tab.backhandValue + "");
		holder.tab.backhandAdded = holder.tab.backhandValue - offset;
		--holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
	}
}
