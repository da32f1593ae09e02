/*
 * Minus button for power in the level-up dialog, using textFifth and the state shared on
 * owner.tab.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * offset is the start value the gain counts from. For example, offset 30 and a shown 32 give 31
 * and powerAdded 1.
 */
final class PowerDecrementListener implements View.OnClickListener {

	private LevelUpDialogListener owner;
	private final int offset;

	PowerDecrementListener(LevelUpDialogListener owner, int offset) {
		this.owner=owner;
		this.offset=offset;
	}
	
	@Override
	public final void onClick(View v) {
		// The shown power text must parse as an integer. Lowering power by one refunds one point,
		// and the gain is recomputed from the start.
		owner.tab.powerValue=new Integer(owner.tab.textFifth.getText().toString());
				
		owner.tab.powerValue--;
		owner.tab.textFifth.setText("" + owner.tab.powerValue);
				
		owner.tab.powerAdded=owner.tab.powerValue - offset;
		owner.tab.pointsLeft++;
		owner.tab.setPointsLeftText();
	}
	
}
