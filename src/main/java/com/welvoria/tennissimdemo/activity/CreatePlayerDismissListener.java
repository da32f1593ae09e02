/*
 * Click listener that dismisses the AlertDialog passed to its constructor; the click does nothing
 * else, so the dialog's owner decides what follows.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

final class CreatePlayerDismissListener implements View.OnClickListener
{
	private final AlertDialog dialog;
	private CreatePlayer player;
	
	CreatePlayerDismissListener(CreatePlayer player, AlertDialog alertDialog)
	{
		this.player = player;
		dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
