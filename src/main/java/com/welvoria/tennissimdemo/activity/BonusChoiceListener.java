/*
 * Confirms the bonus dialog by handing the chosen number to PlayerTab.applyChoice together with
 * the shared holder.tab, whose radio fields are read only at click time.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

/**
 * Turns the checked radio into a choice from 1 to 6, applies it, re-enables the bonus button and
 * closes the dialog.
 */
final class BonusChoiceListener implements View.OnClickListener {

	BonusChoiceListener(BonusDialogListener bonusDialogListener, ImageView bonusButton, AlertDialog alertDialog) {
		this.holder = bonusDialogListener;
		this.imageView = bonusButton;
		this.dialog = alertDialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		// The button is made clickable again before the choice is applied, so it is re-enabled
		// even if applyChoice throws.
		imageView.setClickable(true);
		
		// The checks run in order, so only the first checked radio counts.
		if(holder.tab.radioFirst.isChecked()) {
			PlayerTab.applyChoice(holder.tab, 1);
		}
		else if(holder.tab.radioSecond.isChecked()) {
			PlayerTab.applyChoice(holder.tab, 2);
		}
		else if(holder.tab.radioThird.isChecked()) {
			PlayerTab.applyChoice(holder.tab, 3);
		}
		else if(holder.tab.radioFourth.isChecked()) {
			PlayerTab.applyChoice(holder.tab, 4);
		}
		else if(holder.tab.radioFifth.isChecked()) {
			PlayerTab.applyChoice(holder.tab, 5);
		}
		else {
			// The sixth choice is the fallback. It is applied when no radio from one to five is
			// checked, including when none is checked at all.
			PlayerTab.applyChoice(holder.tab, 6);
		}
		
		dialog.dismiss();
	}
	
	/**
	 * holder gives access to tab, whose radios are read and whose state the chosen bonus changes.
	 */
	private BonusDialogListener holder;
	private final ImageView imageView;
	private final AlertDialog dialog;
	
}
