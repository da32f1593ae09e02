/*
 * Launches the CreatePlayer activity with a SAVE_SLOT extra chosen from two radio buttons, then
 * dismisses the dialog holding them.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

final class TennisManagerNewPlayerListener implements View.OnClickListener
{
	private TennisManager manager;
	private final RadioButton firstButton;
	private final RadioButton secondButton;
	private final AlertDialog dialog;
	
	TennisManagerNewPlayerListener(TennisManager tennisManager, RadioButton radioButton1, RadioButton radioButton2, AlertDialog alertDialog)
	{
		manager = tennisManager;
		firstButton = radioButton1;
		secondButton = radioButton2;
		dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		/* Start CreatePlayer Activity */
		Intent intent = new Intent(manager.getApplicationContext(),com.welvoria.tennissimdemo.activity.CreatePlayer.class);
		// The slot is 1 when neither button is checked, 2 for the first and 3 for the second; the
		// first is tested first, so it wins if both are checked.
		int saveSlot = 1;
		if (firstButton.isChecked())
			saveSlot = 2;
		else if (secondButton.isChecked())
			saveSlot = 3;
		// The key must match the name under which the CreatePlayer side reads the slot.
		intent.putExtra("SAVE_SLOT", saveSlot);
		manager.startActivity(intent);
		/* Close Dialog */
		dialog.dismiss();
	}
}
