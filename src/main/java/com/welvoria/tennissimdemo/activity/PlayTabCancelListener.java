/*
 * Click listener that only dismisses the AlertDialog it was built with; the PlayTab passed in
 * plays no part in the click.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class PlayTabCancelListener implements View.OnClickListener
{
	private PlayTab tab;
	private final AlertDialog dialog;
	
	PlayTabCancelListener(PlayTab playTab, AlertDialog alertDialog)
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
