package com.welvoria.tennissimdemo.activity;

import android.content.Intent;

import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;

import java.util.ArrayList;

/**
 * Redraws the entry's category when match is not champion, then schedules tournamentId and opens
 * PlayTab for a result.
 */
final class MatchStarter implements Runnable {
	private TournamentEnrollListener owner;
	private final int tournamentId;
	private final CareerEntry match;
	
	MatchStarter(TournamentEnrollListener owner, int tournamentId, final CareerEntry match) {
		this.owner = owner;
		this.tournamentId = tournamentId;
		this.match = match;
	}
	
	@Override
	public final void run() {
		final CareerEntry entry = TournamentHandler.findBracketById(tournamentId);
		if (!match.isChampion()) {
			int category = entry.getClassPosition();
			TournamentHandler.resetBrackets(category);
			RankingManager.resetPoints();
			// Entries whose year equals tournamentId become champion and finalist; all others only lose
			// finalist.
			for (CareerEntry bracket: 
				(ArrayList<CareerEntry>) TournamentHandler.getBracketsByCategory(category)) {
				if (bracket.getId() != tournamentId) {
					bracket.setFinalist(false);
				} else {
					bracket.setChampion(true);
					bracket.setFinalist(true);
				}
			}
			TournamentHandler.seedAndDraw(category);
		}
		// Runs on both paths.
		TournamentHandler.scheduleNextMatch(tournamentId);

		owner.calendarTab.loadingDialog.dismiss();
		Intent intent = new Intent(owner.calendarTab.getApplicationContext(), PlayTab.class);
		owner.calendarTab.startActivityForResult(intent, 0);
	}
}
