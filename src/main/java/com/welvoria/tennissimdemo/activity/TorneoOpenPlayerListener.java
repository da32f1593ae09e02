/*
 * Opens PlayerTab for one tournament player, passing extras "from" set to 1 and "id" set to the
 * PlayerStats id found at index in the players list.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Intent;
import android.view.View;

import com.welvoria.tennissimdemo.model.PlayerStats;

import java.util.ArrayList;

final class TorneoOpenPlayerListener implements View.OnClickListener {
	
	private Torneo torneo;
	private final ArrayList players;
	private final int index;

	TorneoOpenPlayerListener(Torneo torneo, ArrayList players, int index) {
		this.torneo=torneo;
		this.players=players;
		this.index=index;
	}

	
	@Override
	public final void onClick(View v) {
		Intent myIntent=new Intent(torneo.getApplicationContext(), PlayerTab.class);
        myIntent.putExtra("from", 1);
    	// The list is read at click time, so the player sent is whoever occupies index when the
    	// click happens.
    	myIntent.putExtra("id", ((PlayerStats)players.get(index)).getPlayerId());
        torneo.startActivity(myIntent);
	}
}
