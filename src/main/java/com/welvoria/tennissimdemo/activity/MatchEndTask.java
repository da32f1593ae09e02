/*
 * Runnable that plays out a tournament slot and stores the results. It resets brackets and points,
 * draws the slot, plays every stage, lowers player 193's fatigue, reranks, records the hall of
 * fame, saves slot + 1, locks the brackets and saves players and hall of fame. After each major
 * step it posts the calendar tab's updateRunnable to the UI thread and ends with doneRunnable.
 */
package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

final class MatchEndTask implements Runnable {
	private SkipConfirmListener holder;
	private final int slot;
	
	MatchEndTask(SkipConfirmListener holder, int slot) {
		this.holder = holder;
		this.slot = slot;
	}
	
	@Override
	public final void run() {
		// Brackets and points are cleared before seedAndDraw, so the draw and playAllStages start
		// from a fresh slot.
		TournamentHandler.resetBrackets(slot);
		RankingManager.resetPoints();
		TournamentHandler.seedAndDraw(slot);
		holder.calendarTab.runOnUiThread(holder.calendarTab.updateRunnable);
		
		TournamentHandler.playAllStages(slot);
		holder.calendarTab.runOnUiThread(holder.calendarTab.updateRunnable);
		
		final Settings settings = Settings.getInstance();
		// Both tabs are flagged for reload because rankings and players change in the steps below.
		settings.setPlayerTabReload(true);
		settings.setStandingTabReload(true);
		
		// The lookup result is used without a null check, so player 193 must exist.
		final PlayerStats player = RankingManager.findPlayerById(193);
		// Player 193 loses 40 fatigue before rankPlayers and the saves below.
		player.setFatigue(player.getFatigue() - 40);
		RankingManager.rankPlayers();
		
		RankingManager.recordHallOfFame();
		holder.calendarTab.runOnUiThread(holder.calendarTab.updateRunnable);
		// Saves slot + 1, e.g. 3 saves slot 4.
		DatabaseAccess.saveSlot(slot + 1);
		
		// Brackets are locked only after the slot save above.
		TournamentHandler.lockBrackets(slot);
		holder.calendarTab.runOnUiThread(holder.calendarTab.updateRunnable);
		RankingManager.savePlayers();
		RankingManager.saveHallOfFame();
		holder.calendarTab.runOnUiThread(holder.calendarTab.updateRunnable);
		holder.calendarTab.runOnUiThread(holder.calendarTab.doneRunnable);
	}
}
