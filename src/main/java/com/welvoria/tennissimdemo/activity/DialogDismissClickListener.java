/*
 * Click handler for a view inside an AlertDialog that closes that dialog; dismiss, unlike cancel,
 * does not run the dialog's cancel listener.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
	private TennisManager manager;
	private final AlertDialog dialog;
	
	DialogDismissClickListener(TennisManager manager, AlertDialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}
	
	@Override	
	public final void onClick(View view) {
		dialog.dismiss();
    }
}
