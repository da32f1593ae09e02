/*
 * Click handler that finishes the Help activity, closing the help screen on any tap.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class HelpFinishListener implements View.OnClickListener {

    private Help help;

    HelpFinishListener(Help h) {
        help = h;
    }

    public final void onClick(View v) {
        help.finish();
    }
}
