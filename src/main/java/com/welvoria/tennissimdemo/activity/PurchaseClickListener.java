/*
 * Positive button of a purchase dialog shown over a ParentTab. It leaves the store activity in
 * front and the tab closed.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page by an ACTION_VIEW intent, then cancels the dialog and finishes tab. It
 * unlocks nothing, so the purchase prompt shows again on the next resume.
 */
final class PurchaseClickListener implements DialogInterface.OnClickListener {
	private ParentTab tab;
	
	PurchaseClickListener(ParentTab tab) {
		this.tab = tab;
	}
	
	@Override	
	public final void onClick(DialogInterface dialog, int id) {
		tab.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.example/tennis")));
		// Unlike dismiss, cancel also fires any cancel listener set on the dialog. finish then
		// closes tab itself.
		dialog.cancel();
		tab.finish();
    }
}
