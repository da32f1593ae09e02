/*
 * Minus button for technique in the level-up dialog. It reads the current value from textSixth and
 * writes the value, the gain and the shared point count back to holder.tab.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Lowers the tech value in textSixth by one and refunds one point. Gain is counted from step: 31
 * shown, step 30, gives 30, gain 0.
 */
final class TechniqueDecrementListener implements View.OnClickListener {

	TechniqueDecrementListener(LevelUpDialogListener levelUpDialogListener, int step) {
		this.holder = levelUpDialogListener;
		this.step = step;
	}
	
	@Override
	public final void onClick(View v) {
		
		// Empty or non-numeric text throws NumberFormatException before any field changes.
		holder.tab.techValue = new Integer(holder.tab.textSixth.getText().toString());

		--holder.tab.techValue;
		holder.tab.textSixth.setText(""+holder.tab.techValue);

		holder.tab.techniqueAdded = holder.tab.techValue - step;
		
		++holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
		
	}
	
	private LevelUpDialogListener holder;
	private final int step;
	
}
