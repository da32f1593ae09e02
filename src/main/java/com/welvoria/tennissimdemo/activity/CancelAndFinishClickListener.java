/*
 * Dialog button handler that cancels the dialog and then finishes the given ParentTab activity,
 * closing that screen.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.DialogInterface;

final class CancelAndFinishClickListener implements DialogInterface.OnClickListener {
	private ParentTab tab;
	
	CancelAndFinishClickListener(ParentTab tab) {
		this.tab = tab;
	}
	
	@Override	
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		tab.finish();
    }
}
