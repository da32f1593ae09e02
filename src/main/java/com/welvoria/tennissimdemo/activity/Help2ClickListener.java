/*
 * On click, replaces the title and body texts with the help2 and help2_text strings, read through
 * the Help activity's application context. The clicked view is ignored, so the listener behaves
 * the same on any view.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;

final class Help2ClickListener implements View.OnClickListener {

private Help help;
private final TextView titleView;
private final TextView bodyView;

	Help2ClickListener(Help help, TextView titleView, TextView bodyView) {
		this.help=help;
		this.titleView = titleView;
		this.bodyView = bodyView;
	}


	@Override
	public final void onClick(View view) {
		titleView.setText(help.getApplicationContext().getString(R.string.help2));
		bodyView.setText(help.getApplicationContext().getString(R.string.help2_text));
	}
}
