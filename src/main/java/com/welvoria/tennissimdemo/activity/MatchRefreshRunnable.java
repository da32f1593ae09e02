package com.welvoria.tennissimdemo.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.PointSimulator;

/**
 * Plays one point per run, then reposts itself through Match.handler. The loop stops only once
 * gioco.isFinished() is true.
 */
final class MatchRefreshRunnable implements Runnable
{
	private Match match;
	
	MatchRefreshRunnable(Match activity)
	{
		match = activity;
	}
	
	@Override
	public final void run()
	{
		// Get settings instance and current game
		Settings settings = Settings.getInstance();
		// SUONI equal to 0 means sound is on. PlayTabSaveSettingsListener stores 1 for off, and a
		// missing key also reads as on.
		com.welvoria.tennissimdemo.model.Match gioco = settings.getMatch();
		
		// Get settings from storage
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(match.getApplicationContext());
		
		// Play Hit Sound
		if (prefs.getInt("SUONI", 0) == 0)
			SoundPlayer.getInstance().playHit(match.getApplicationContext());
	
		// Get total games won before playing the point
		int gamesWon = gioco.getStats().getGameCount();
		
		// Play new point only if match is not finished
		if (!gioco.isFinished())
			PointSimulator.playPoint(gioco, settings.getEffort());
		
		// Sleep for 1 seconds before refreshing display
		try{Thread.sleep(1000);} catch (InterruptedException e) {}
		
		// Refresh the view
		match.refreshDisplay();
		
		// Set correct sound
		if (prefs.getInt("SUONI", 0) == 0)
		{
			SoundPlayer player = SoundPlayer.getInstance();
			// Get current score detail
			int puntoDetail = 0;
			// puntoDetail is 0 when the point result has no description, 1 for a winner and 2
			// otherwise.
			if (!settings.getPointResult().getText(match.getApplicationContext()).equals(""))
				puntoDetail =  (settings.getPointResult().isWinner() ? 1 : 2);
			int eventoDetail = 0;
			// The order sets priority. A finished match gives 5, and a game completed on this
			// point gives 4 (total games changed). A fresh 0-0 gives 3 on a key moment, else 2.
			// Any other described score gives 1, and everything else gives 0.
			if (gioco.isFinished())
    			eventoDetail = 5;
    		else if (gamesWon != gioco.getStats().getGameCount()) // Games have been won by either player
    			eventoDetail = 4;
    		else
    		{
    			// The point labels are read after refreshDisplay, so both showing "0" marks the
    			// first point of a new game.
    			if (Match.points1.getText().equals("0") && Match.points2.getText().equals("0"))
    				eventoDetail = Dice.isMatchPoint(gioco)? 3 : 2;
    			else
    			{
    				if (!settings.getScoreDetail().getText(match.getApplicationContext()).equals(""))
    					eventoDetail = 1;
    			}
    		}
			// Update sound
			player.playPointSound(match.getApplicationContext(), puntoDetail, eventoDetail, prefs.getInt("TIFO_PUBBLICO", 1), gioco.getStats().isPointWonByHuman());
			boolean matchPoint = false;
			if (Dice.isMatchPoint(gioco))
				matchPoint = true; 
			// Crowd level is 1 on a key moment, 0 otherwise.
			player.setCrowdLevel(match.getApplicationContext(), matchPoint? 1 : 0);
		}
		
		// Proceed if match is not finished
		if (!gioco.isFinished())
		{
			/* DEFAULT 2 SECONDS DELAY, DOUBLED AT 0-0 */
			long delay = prefs.getLong("VELOCITA_SCAMBIO", 2000);
			// At 0-0 the wait doubles. The stored default of 2000 ms becomes 4000, and fast 1000
			// becomes 2000. The 1000 ms sleep above comes on top.
			if (Match.points1.getText().equals("0") && Match.points2.getText().equals("0"))
				delay = delay * 2;
			Match.handler.postDelayed(this, delay);
		}
	}
}
