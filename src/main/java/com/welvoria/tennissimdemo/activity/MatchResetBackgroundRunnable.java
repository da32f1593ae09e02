/*
 * Clears the highlight behind every score cell of Match: the two points fields, both players'
 * cells for sets one to five, and the game-event field.
 */
package com.welvoria.tennissimdemo.activity;

final class MatchResetBackgroundRunnable implements Runnable
{
	private Match match;
	
	MatchResetBackgroundRunnable(Match activity)
	{
		match = activity;
	}
	
	@Override
	public final void run()
	{
		// Color 0 is fully transparent ARGB, so each view shows whatever lies behind it.
		Match.points1.setBackgroundColor(0);
		Match.points2.setBackgroundColor(0);
		Match.set1Player1.setBackgroundColor(0);
		Match.set1Player2.setBackgroundColor(0);
		Match.set2Player1.setBackgroundColor(0);
		Match.set2Player2.setBackgroundColor(0);
		Match.set3Player1.setBackgroundColor(0);
		Match.set3Player2.setBackgroundColor(0);
		Match.set4Player1.setBackgroundColor(0);
		Match.set4Player2.setBackgroundColor(0);
		Match.set5Player1.setBackgroundColor(0);
		Match.set5Player2.setBackgroundColor(0);
		Match.eventGame.setBackgroundColor(0);
	}
}
