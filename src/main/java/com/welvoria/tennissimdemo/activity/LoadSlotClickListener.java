/*
 * Confirms a save-slot choice made with two radio buttons, closes the picker and asks
 * TennisManager to show the loading dialog for that slot, at most once while loadShown stays set.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

/**
 * The loadShown flag on manager is shared with LoadDialogCancelClickListener, which clears it
 * again.
 */
final class LoadSlotClickListener implements View.OnClickListener {
	private TennisManager manager;
	private final RadioButton option2Button;
	private final RadioButton option3Button;
	private final AlertDialog dialog;
	
	LoadSlotClickListener(TennisManager manager, RadioButton option2Button, 
			RadioButton option3Button, AlertDialog dialog) {
		this.manager = manager;
		this.option2Button = option2Button;
		this.option3Button = option3Button;
		this.dialog = dialog;
	}
	
	@Override	
	public final void onClick(View view) {
    	// Slot 1 is used when neither option is checked; option2Button wins if both are.
    	int slot = 1;
		if (option2Button.isChecked()) {
			slot = 2;
		} else if (option3Button.isChecked()) {
			slot = 3;
		}
    	
    	// The picker is dismissed whether or not loading starts. For example, a second click with
    	// loadShown already true only closes it.
    	dialog.dismiss();
    	// loadShown stops repeated clicks from opening the loading dialog twice.
    	if (!manager.loadShown) {
			manager.loadShown = true;
			manager.showLoadingDialog(slot);
    	}
    }
}
