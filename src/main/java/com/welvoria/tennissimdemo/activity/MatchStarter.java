package com.welvoria.tennissimdemo.activity;

import android.content.Intent;

import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;

import java.util.ArrayList;

/**
 * Redraws the entry's category when match is not champion, then schedules matchId and opens
 * PlayTab for a result.
 */
final class MatchStarter implements Runnable {
	private TournamentEnrollListener owner;
	private final int matchId;
	private final CareerEntry match;
	
	MatchStarter(TournamentEnrollListener owner, int matchId, final CareerEntry match) {
		this.owner = owner;
		this.matchId = matchId;
		this.match = match;
	}
	
	@Override
	public final void run() {
		final CareerEntry entry = TournamentHandler.findBracketById(matchId);
		if (!match.isChampion()) {
			int category = entry.getClassPosition();
			TournamentHandler.resetBrackets(category);
			RankingManager.resetPoints();
			int year = matchId;
			// Entries whose year equals matchId become champion and finalist; all others only lose
			// finalist.
			for (CareerEntry player: 
				(ArrayList<CareerEntry>) TournamentHandler.getBracketsByCategory(category)) {
				if (player.getYear() != year) {
					player.setFinalist(false);
				} else {
					player.setChampion(true);
					player.setFinalist(true);
				}
			}
			TournamentHandler.seedAndDraw(category);
		}
		// Runs on both paths.
		TournamentHandler.scheduleNextMatch(matchId);

		owner.calendarTab.loadingDialog.dismiss();
		Intent intent = new Intent(owner.calendarTab.getApplicationContext(), PlayTab.class);
		owner.calendarTab.startActivityForResult(intent, 0);
	}
}
