/*
 * Advances the progress bar inside the match's infoDialog by one step per run and relabels it with
 * the percentage Dice.percent gives for progress over max.
 */
package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.scoring.Dice;

final class MatchProgressRunnable implements Runnable
{
	private Match match;
	
	MatchProgressRunnable(Match activity)
	{
		match = activity;
	}
	
	@Override
	public final void run()
	{
		MyProgressBar progress = match.infoDialog.findViewById(R.id.progressbarwait);
		progress.setProgress(progress.getProgress() + 1);
		progress.setText(Dice.percent(progress.getProgress(), progress.getMax()) + "%");
	}
}
