/*
 * Plus button for technique in the level-up dialog. The label, not the techValue field, is treated
 * as the current value on every click.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Raises the tech value in textSixth by one and spends one point. Gain is counted from step: shown
 * 30, step 30, gives 31, gain 1.
 */
final class TechniqueIncrementListener implements View.OnClickListener {

	TechniqueIncrementListener(LevelUpDialogListener levelUpDialogListener, int step) {
		this.holder = levelUpDialogListener;
		this.step = step;
	}
	
	@Override
	public final void onClick(View v) {
		
		holder.tab.techValue = new Integer(holder.tab.textSixth.getText().toString());
		++holder.tab.techValue;
		holder.tab.textSixth.setText(""+holder.tab.techValue);

		// techniqueAdded is rebuilt from step, not incremented, so it stays in line with the label
		// even after mixed plus and minus clicks.
		holder.tab.techniqueAdded = holder.tab.techValue - step;
		
		--holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
		
	}
	
	private LevelUpDialogListener holder;
	private final int step;
	
}
