/*
 * On click, dismisses the given dialog. It first calls DatabaseAccess.markTutorialShown(3) only if
 * the checkbox is ticked at that moment, so an unticked box closes the dialog without recording
 * anything.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.welvoria.tennissimdemo.database.DatabaseAccess;

final class StandingDismissListener implements View.OnClickListener {

	private StandingTab tab;
	private final CheckBox checkBox;
	private final AlertDialog dialog;

	StandingDismissListener(StandingTab tab, CheckBox checkBox, AlertDialog dialog) {
		this.tab=tab;
		this.checkBox = checkBox;
		this.dialog=dialog;
	}


	@Override
	public final void onClick(View view) {
		if ( checkBox.isChecked() )
			DatabaseAccess.markTutorialShown(3);
		dialog.dismiss();
	}
}
