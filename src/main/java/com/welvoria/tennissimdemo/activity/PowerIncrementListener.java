/*
 * Plus button for power in the level-up dialog. The value is re-read from textFifth on each click,
 * so after it runs the powerValue field always matches the label.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Raises the power value in textFifth by one and spends one point. Gain is counted from step: step
 * 30, shown 31, becomes 32, gain 2.
 */
final class PowerIncrementListener implements View.OnClickListener {

	PowerIncrementListener(LevelUpDialogListener levelUpDialogListener, int step) {
		this.holder = levelUpDialogListener;
		this.step = step;
	}
	
	@Override
	public final void onClick(View v) {

		holder.tab.powerValue = new Integer(holder.tab.textFifth.getText().toString());

		++holder.tab.powerValue;

		holder.tab.textFifth.setText(""+holder.tab.powerValue);

		holder.tab.powerAdded = holder.tab.powerValue - step;

		// The point count is shared with every other stat button through holder.tab.
		--holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();

	}
	
	private LevelUpDialogListener holder;
	private final int step;
	
}
