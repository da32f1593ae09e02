/*
 * Opens the game's website through a VIEW intent started from the PlayTab activity. It then
 * dismisses the dialog that holds the button, so the dialog does not remain open.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PlayTabOpenWebsiteListener implements View.OnClickListener
{
	private PlayTab tab;
	private final AlertDialog dialog;
	
	PlayTabOpenWebsiteListener(PlayTab playTab, AlertDialog alertDialog)
	{
		this.tab = playTab;
		this.dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent browseWebsite = new Intent(Intent.ACTION_VIEW, Uri.parse("http://tennis-game.example"));
		tab.startActivity(browseWebsite);
		// Dismiss Dialog
		dialog.dismiss();
	}
}
