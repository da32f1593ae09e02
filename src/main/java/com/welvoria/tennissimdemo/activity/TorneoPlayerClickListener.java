/*
 * Click handler on a bracket row that opens the chosen player's PlayerTab from the TorneoDue
 * screen.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Intent;
import android.view.View;

import com.welvoria.tennissimdemo.model.PlayerStats;

import java.util.ArrayList;

/**
 * Opens PlayerTab with from=1 for the player at index. The list is read only at click time, so
 * later changes to it apply.
 */
final class TorneoPlayerClickListener implements View.OnClickListener {
	
	private TorneoDue torneoDue;
	/**
	 * The list is raw, so each element is cast to PlayerStats at click time. A wrong element type
	 * throws ClassCastException, and an index past the end throws IndexOutOfBoundsException.
	 */
	private final ArrayList players;
	private final int index;

	TorneoPlayerClickListener(TorneoDue torneoDue, ArrayList players, int index) {
		this.torneoDue=torneoDue;
		this.players=players;
		this.index=index;
	}

	
	@Override
	public final void onClick(View v) {
		// The application context only names the target class; the start itself goes through
		// torneoDue.
		Intent myIntent=new Intent(torneoDue.getApplicationContext(), PlayerTab.class);
        myIntent.putExtra("from", 1);
    	myIntent.putExtra("id", ((PlayerStats)players.get(index)).getPlayerId());
        torneoDue.startActivity(myIntent);
	}
}
