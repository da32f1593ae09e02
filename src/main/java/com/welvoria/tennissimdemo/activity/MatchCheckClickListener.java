/*
 * OK handler for a tutorial dialog on the Match screen: if its checkbox is ticked, tutorial 4 is
 * recorded as shown through DatabaseAccess, and the dialog is dismissed either way.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.welvoria.tennissimdemo.database.DatabaseAccess;

final class MatchCheckClickListener implements View.OnClickListener {
	private Match match;
	private final CheckBox checkBox;
	private final AlertDialog dialog;
	
	MatchCheckClickListener(Match match, CheckBox checkBox, AlertDialog dialog) {
		this.match = match;
		this.checkBox = checkBox;
		this.dialog = dialog;
	}
	
	@Override	
	public final void onClick(View v) {
    	// The checkbox is read at click time, so a box unticked before pressing OK records
    	// nothing.
    	if (checkBox.isChecked()) {
        	DatabaseAccess.markTutorialShown(4);
        }
    	dialog.dismiss();
    }
}
