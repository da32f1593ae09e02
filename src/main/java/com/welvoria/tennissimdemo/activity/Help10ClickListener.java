package com.welvoria.tennissimdemo.activity;

import android.view.View;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;

/**
 * Replaces the text of help3 and helptext3 with the help10 title and body strings on click.
 */
final class Help10ClickListener implements View.OnClickListener {
	private Help help;
	private final TextView help3;
	private final TextView helptext3;
	
	Help10ClickListener(Help help, TextView help3, TextView helptext3) {
		this.help = help;
		this.help3 = help3;
		this.helptext3 = helptext3;
	}
	
	@Override	
	public final void onClick(View v) {
		help3.setText(help.getApplicationContext().getString(R.string.help10));
		helptext3.setText(help.getApplicationContext().getString(R.string.help10_text));
    }
}
