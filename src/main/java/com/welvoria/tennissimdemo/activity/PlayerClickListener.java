package com.welvoria.tennissimdemo.activity;

import android.content.Intent;
import android.view.View;

import com.welvoria.tennissimdemo.model.PlayerStats;

final class PlayerClickListener implements View.OnClickListener {

	/**
	 * The player is fixed when the listener is built, so every player view needs its own instance.
	 */
	PlayerClickListener(TorneoDueRefreshRunnable optionsListener, PlayerStats player) {
		parent = optionsListener;
		this.player = player;
	}
	
	@Override
	public final void onClick(View v) {
		
		// Clicking opens PlayerTab from the tournament activity that the refresh runnable holds.
		// The intent carries this player's id and a "from" value of 1.
		Intent intent = new Intent(parent.tournament.getApplicationContext(),PlayerTab.class);
		
		intent.putExtra("from", 1);
		intent.putExtra("id", player.getPlayerId());
		parent.tournament.startActivity(intent);
		
	}
	
	private final PlayerStats player;
	private TorneoDueRefreshRunnable parent;
	
}
