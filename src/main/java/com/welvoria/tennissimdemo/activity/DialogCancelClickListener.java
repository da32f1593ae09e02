/*
 * Dialog button handler that only cancels the dialog, leaving the TennisManager screen open;
 * cancelling also runs any cancel listener set on that dialog.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
	private TennisManager manager;
	
	DialogCancelClickListener(TennisManager manager) {
		this.manager = manager;
	}
	
	@Override	
	public final void onClick(DialogInterface dialog, int id) {
    	dialog.cancel();
    }
}
