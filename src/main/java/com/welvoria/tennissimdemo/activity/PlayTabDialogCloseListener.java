/*
 * Closes the given AlertDialog on click and does nothing else, leaving PlayTab and its stored
 * settings untouched.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class PlayTabDialogCloseListener implements View.OnClickListener
{
	private PlayTab tab;
	private final AlertDialog dialog;
	
	PlayTabDialogCloseListener(PlayTab playTab, AlertDialog alertDialog)
	{
		tab = playTab;
		dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		/* Dismiss Dialog */
		dialog.dismiss();
	}
}
