package com.welvoria.tennissimdemo.activity;

/**
 * The display is refreshed before tutorialDialog is closed. tutorialDialog must already be set
 * when this runs.
 */
final class MatchFinishRunnable implements Runnable
{
	private Match match;
	
	MatchFinishRunnable(Match activity)
	{
		match = activity;
	}
	
	@Override
	public final void run()
	{
		// Refresh the view and dismiss the alert dialog
		match.refreshDisplay();
		match.tutorialDialog.dismiss();
	}
}
