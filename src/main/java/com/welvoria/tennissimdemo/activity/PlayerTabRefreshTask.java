package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.model.Settings;

final class PlayerTabRefreshTask implements Runnable {

	private PlayerTab tab;
	
	PlayerTabRefreshTask(PlayerTab tab) {
		this.tab=tab;	
	}
	
	
	@Override
	public final void run () {
		// The stored player id is used to populate the tab before it is overwritten with 193.
		Settings s = Settings.getInstance();
		tab.populatePlayer( s.getShownPlayerId() );
    	s.setShownPlayerId(193);
		tab.loadingDialog.dismiss();
	}
	
}
