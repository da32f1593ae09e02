/*
 * Handles the reset button of a level-up dialog: it makes the level-up image clickable again,
 * gives the tab 15 points, reruns levelUp and dismisses the dialog.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

final class ResetPointsListener implements View.OnClickListener {

	ResetPointsListener(LevelUpDialogListener levelUpDialogListener, ImageView levelUp, AlertDialog alertDialog) {
		this.holder = levelUpDialogListener;
		this.imageView = levelUp;
		this.dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v) {
	
		imageView.setClickable(true);
		// pointsLeft is set before levelUp runs, so levelUp always sees the full 15 points.
		holder.tab.pointsLeft = 15;	
		holder.tab.levelUp();
		
		dialog.dismiss();

	}
	
	private LevelUpDialogListener holder;
	private final ImageView imageView;
	private final AlertDialog dialog;
	
}
