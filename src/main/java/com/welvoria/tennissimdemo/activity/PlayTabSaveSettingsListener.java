/*
 * Reads the settings dialog's sound, speed and crowd buttons from PlayTab, writes them to the
 * default SharedPreferences and closes the dialog.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.scoring.Dice;

final class PlayTabSaveSettingsListener implements View.OnClickListener
{
	private PlayTab tab;
	private final AlertDialog dialog;
	
	PlayTabSaveSettingsListener(PlayTab playTab, AlertDialog alertDialog)
	{
		this.tab = playTab;
		this.dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Init settings for saving to storage
		boolean soundOff = false;
		// Stays at 3000 ms only when neither medium nor fast is checked; fast is tested last, so
		// it wins if both are checked.
		long speed = 3000;
		int fans = 0;
		
		// Get settings storage
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tab.getApplicationContext());
			
		// Check settings from view
		if (tab.soundOffButton.isChecked())
		{
			// Stop any sound
			SoundPlayer.getInstance().stopAll();
			// Stored as 1 below; MatchRefreshRunnable plays sounds only when this key reads 0.
			soundOff = true;
		}
		else
		{
			Dice.vibrate(tab.getApplicationContext());
		}
		if (tab.speedMediumButton.isChecked()) speed = 2000;
		if (tab.speedFastButton.isChecked()) speed = 1000;
		if (tab.crowdMediumButton.isChecked()) fans = 1;
		if (tab.crowdHighButton.isChecked()) fans = 2;
		
		// Edit settings storage
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("SUONI", soundOff? 1 : 0);
		// MatchRefreshRunnable uses this as the delay between points and doubles it at 0-0.
		edit.putLong("VELOCITA_SCAMBIO", speed);
		edit.putInt("TIFO_PUBBLICO", fans);
		// commit writes synchronously, so the values are stored before the dialog closes.
		edit.commit();
		
		// Dismiss Dialog
		dialog.dismiss();
	}
}
