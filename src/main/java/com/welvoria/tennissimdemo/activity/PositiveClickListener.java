/*
 * Dialog positive button that hands a fixed web address to whatever activity handles ACTION_VIEW,
 * then dismisses the dialog.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page by an ACTION_VIEW intent. It unlocks nothing.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {
	private TennisManager manager;
	
	PositiveClickListener(TennisManager manager) {
		this.manager = manager;
	}
	
	@Override	
	public final void onClick(DialogInterface dialog, int id) {
		// The intent is started from manager. If no activity can handle it, startActivity throws
		// ActivityNotFoundException and the dialog stays open.
		manager.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://store.example/tennis")));
		dialog.dismiss();
    }
}
