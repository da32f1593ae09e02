package com.welvoria.tennissimdemo.activity;

import android.view.View;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;

/**
 * Replaces the text of titleView and bodyView with the help10 title and body strings on click.
 */
final class Help10ClickListener implements View.OnClickListener {
	private Help help;
	private final TextView titleView;
	private final TextView bodyView;
	
	Help10ClickListener(Help help, TextView titleView, TextView bodyView) {
		this.help = help;
		this.titleView = titleView;
		this.bodyView = bodyView;
	}
	
	@Override	
	public final void onClick(View v) {
		titleView.setText(help.getApplicationContext().getString(R.string.help10));
		bodyView.setText(help.getApplicationContext().getString(R.string.help10_text));
    }
}
