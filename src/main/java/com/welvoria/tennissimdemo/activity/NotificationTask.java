/*
 * After a point, refreshes the match screen and, when sounds are on in the default shared
 * preferences, picks a ball sound and a point sound from the point result and score, plays them
 * with the crowd mode, then sets the crowd level to 1 on match point and 0 otherwise. initialGames
 * is compared with the current game count to choose between the game-change sound and the in-game
 * sounds.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;

final class NotificationTask implements Runnable {
	private DelayedTickClickListener tab;
	private final int initialGames;
	
	NotificationTask(DelayedTickClickListener tab, int initialGames) {
		this.tab = tab;
		this.initialGames = initialGames;
	}
	
	@Override
	public final void run() {
		// The display is refreshed first so the Match.points1 and points2 labels read below hold
		// the new score.
		tab.match.refreshDisplay();
		
		final Settings settings = Settings.getInstance();
		
		final com.welvoria.tennissimdemo.model.Match myMatch = settings.getMatch();
		
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(tab.match.getApplicationContext());
		// sounds are played only when the preference is 0
		if (preferences.getInt("SUONI", 0) == 0) {
			SoundPlayer player = SoundPlayer.getInstance();
			int pointSound;
			int ballSound;
			
			// ballSound is 0 when the point result has no text, otherwise 1 for a winner and 2 for
			// any other result.
			if (settings.getPointResult().getText(tab.match.getApplicationContext()).equals("")) {
				ballSound = 0;
			} else {
				if (settings.getPointResult().isWinner()) {
					ballSound = 1;
				} else {
					ballSound = 2;
				}
			}
			
			// pointSound is 5 once finished and 4 when the game count moved off initialGames. Within the
			// game it is 3 on match point or 2 at a 0-0 display, else 1 or 0 by score sound name.
			if (myMatch.isFinished()) {
				pointSound = 5;
			} else {
				int gameCount = myMatch.getStats().getGameCount();
				if (initialGames == gameCount) {
					// These are static score labels on the Match screen, so the check uses the
					// score as displayed.
					if (Match.points1.getText().equals("0") && 
							Match.points2.getText().equals("0")) {
						if (Dice.isMatchPoint(myMatch)) {
							pointSound = 3;
						} else {
							pointSound = 2;
						}
					} else {
						if (settings.getScoreDetail()
								.getText(tab.match.getApplicationContext()).equals("")) {
							pointSound = 0;
						} else {
							pointSound = 1;
						}
					}
				} else {
					pointSound = 4;
				}
			}
			// TIFO_PUBBLICO defaults to 1 when unset and is passed on to playPointSound unchanged.
			final int tifoMode = preferences.getInt("TIFO_PUBBLICO", 1);
			player.playPointSound(tab.match.getApplicationContext(), ballSound, pointSound, 
					tifoMode, 
					myMatch.getStats()
					.isPointWonByHuman());
			
			int crowdVolume = 0;
			// For example, a match point raises the crowd level to 1; any other point sets it back
			// to 0.
			if (Dice.isMatchPoint(myMatch)) {
				crowdVolume = 1;
			}
			player.setCrowdLevel(tab.match.getApplicationContext(), crowdVolume);
		}
	}
}
