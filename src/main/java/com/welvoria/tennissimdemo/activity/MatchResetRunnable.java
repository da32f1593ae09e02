/*
 * Closes the current slot's active bracket and then schedules the next match from that bracket's
 * id. It resets the point result and score detail and sets four reload flags in Settings. Finally
 * it posts match.finishRunnable through runOnUiThread, so the activity is finished on the UI
 * thread even when this runs on a worker thread.
 */
package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.Settings;

final class MatchResetRunnable implements Runnable {

	private Match match;

	MatchResetRunnable(Match matchActivity) {
		match = matchActivity;
	}

	@Override
	public final void run() {
		int selectedSlot = DatabaseAccess.loadSlot();
		CareerEntry currentBracket = TournamentHandler.findActiveBracket(selectedSlot);
		TournamentHandler.closeBracket(currentBracket);
		TournamentHandler.scheduleNextMatch(currentBracket.getId());

		Settings settings = Settings.getInstance();
		settings.getPointResult().reset();
		settings.getScoreDetail().reset();

		settings.setTorneoReload(true);
		settings.setTorneoDueReload(true);
		settings.setMatchReload(true);
		settings.setComparePlayersReload(true);

		match.runOnUiThread(match.finishRunnable);
	}

}
