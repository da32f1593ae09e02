/*
 * OK handler for a tutorial dialog on the Strategies screen: a ticked checkbox records tutorial 5
 * as shown through DatabaseAccess, and the dialog is dismissed in every case.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.welvoria.tennissimdemo.database.DatabaseAccess;

final class StrategyCheckClickListener implements View.OnClickListener {
	private Strategies strategies;
	private final CheckBox checkBox;
	private final AlertDialog dialog;
	
	StrategyCheckClickListener(Strategies strategies, CheckBox checkBox, AlertDialog dialog) {
		this.strategies = strategies;
		this.checkBox = checkBox;
		this.dialog = dialog;
	}
	
	@Override	
	public final void onClick(View v) {
    	// Id 5 here and 4 in MatchCheckClickListener are stored as separate tutorial flags.
    	if (checkBox.isChecked()) {
        	DatabaseAccess.markTutorialShown(5);
        }
    	dialog.dismiss();
    }
}
