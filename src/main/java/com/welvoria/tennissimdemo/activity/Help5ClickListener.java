/*
 * On click, replaces the title and body texts with the help5 and help5_text strings, read through
 * the Help activity's application context. The clicked view is ignored, so the listener behaves
 * the same on any view.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;

final class Help5ClickListener implements View.OnClickListener {

private Help help;
private final TextView titleView;
private final TextView bodyView;

	Help5ClickListener(Help help, TextView titleView, TextView bodyView) {
		this.help=help;
		this.titleView = titleView;
		this.bodyView = bodyView;
	}


	@Override
	public final void onClick(View view) {
		titleView.setText(help.getApplicationContext().getString(R.string.help5));
		bodyView.setText(help.getApplicationContext().getString(R.string.help5_text));
	}
}
