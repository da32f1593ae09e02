/*
 * Plus button for serve in the level-up dialog. The value, the gain and the shared point count on
 * holder.tab all change in one click.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

/**
 * Adds one to the serve value in textThird and spends a point; e.g. offset 10, text 12 gives 13,
 * gain 3.
 */
final class ServeIncrementClickListener implements View.OnClickListener {
	private LevelUpDialogListener holder;
	private final int offset;
	
	ServeIncrementClickListener(LevelUpDialogListener holder, int offset) {
		this.holder = holder;
		this.offset = offset;
	}
	
	@Override	
	public final void onClick(View view) {
		// Non-numeric text throws NumberFormatException before any field changes.
		holder.tab.serveValue = new Integer(holder.tab.textThird.getText().toString());
		++holder.tab.serveValue;
		holder.tab.textThird.setText(holder.tab.serveValue + "");
		holder.tab.serveAdded = holder.tab.serveValue - offset;
		--holder.tab.pointsLeft;
		holder.tab.setPointsLeftText();
	}
}
