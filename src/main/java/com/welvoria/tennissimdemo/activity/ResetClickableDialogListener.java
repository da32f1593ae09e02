/*
 * Cancel action of the level-up dialog: re-enables the image that opened it, puts the owner tab's
 * pool back to 15 and dismisses the dialog. Per-row counters stay as they are until the next
 * opening zeroes them.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

final class ResetClickableDialogListener implements View.OnClickListener {

	private LevelUpDialogListener owner;
	private final ImageView imageView;
	private final AlertDialog dialog;

	ResetClickableDialogListener(LevelUpDialogListener owner, ImageView imageView, AlertDialog dialog) {
		this.owner=owner;
		this.imageView = imageView;
		this.dialog=dialog;
	}
	
	@Override
	public final void onClick(View v) {
		imageView.setClickable(true);
		owner.tab.pointsLeft=15;
		dialog.dismiss();
	}
}
