/*
 * Cancel button of the slot dialog, sharing the loadShown flag on TennisManager with
 * LoadSlotClickListener.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Clears loadShown before dismissing, so LoadSlotClickListener can show the loading dialog again.
 */
final class LoadDialogCancelClickListener implements View.OnClickListener {
	private TennisManager manager;
	private final AlertDialog dialog;
	
	LoadDialogCancelClickListener(TennisManager manager, AlertDialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}
	
	@Override	
	public final void onClick(View view) {
		// Without this reset, a later slot choice would skip showLoadingDialog.
		manager.loadShown = false;
		dialog.dismiss();
    }
}
