package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.model.Settings;

final class PlayerTabRefreshTask implements Runnable {

	private PlayerTab tab;
	
	PlayerTabRefreshTask(PlayerTab tab) {
		this.tab=tab;	
	}
	
	
	@Override
	public final void run () {
		// The stored text size is used to populate the tab before it is overwritten with 193.
		Settings s = Settings.getInstance();
		tab.populatePlayer( s.getTextSize() );
    	s.setTextSize(193);
		tab.loadingDialog.dismiss();
	}
	
}
