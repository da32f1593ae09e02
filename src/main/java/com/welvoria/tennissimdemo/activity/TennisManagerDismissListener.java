/*
 * Dismisses the AlertDialog it was constructed with when clicked; the TennisManager reference it
 * also receives is not touched by the click.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class TennisManagerDismissListener implements View.OnClickListener
{
	private TennisManager manager;
	private final AlertDialog dialog;
	
	TennisManagerDismissListener(TennisManager tennisManager, AlertDialog alertDialog)
	{
		manager = tennisManager;
		dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		/* Dismiss Dialog */
		dialog.dismiss();
	}
}
