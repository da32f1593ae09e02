/*
 * Click handler for the Help screen that switches the shown topic. It writes the help3 title and
 * the help3_text body string resources into the two TextViews given to the constructor. Both
 * strings are looked up through the application context on each click.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;

final class HelpTextListener3 implements View.OnClickListener {

    private Help help;

    private final TextView titleView;
    private final TextView bodyView;

    HelpTextListener3(Help inHelp, TextView inTitle, TextView inBody) {
        help = inHelp;
        titleView = inTitle;
        bodyView = inBody;
    }

    public final void onClick(View arg0) {
        titleView.setText(help.getApplicationContext().getString(
                R.string.help3));
        bodyView.setText(help.getApplicationContext().getString(
                R.string.help3_text));
    }
}
