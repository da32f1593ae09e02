package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.scoring.Dice;

final class ProgressUpdateRunnable implements Runnable{

	private CalendarTab calendarTab;
	
	ProgressUpdateRunnable(CalendarTab tab) {
		calendarTab = tab;
	}
	
	@Override
	public final void run() {
		/* Update progressbar */
		MyProgressBar pb = calendarTab.skipDialog.findViewById(R.id.progressbarwait);

		// Advances one step and relabels as a percentage of max. It touches views, so it needs
		// skipDialog set and must run on the UI thread.
		pb.setProgress(pb.getProgress() + 1);

		pb.setText(Dice.percent(pb.getProgress(), pb.getMax()) + "%");
	}

}
