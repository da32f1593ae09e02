/*
 * Handles the EULA dialog's accept button: a click stores true under the "eula.accepted"
 * preference key, written synchronously by commit, so the next requireEula check finds it and
 * skips the dialog.
 */
package com.welvoria.tennissimdemo.eula;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AcceptListener implements DialogInterface.OnClickListener {

    private final SharedPreferences preferences;
    private final Activity activity;

    AcceptListener(final SharedPreferences preferences, final Activity activity) {
        this.preferences = preferences;
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        this.preferences.edit().putBoolean("eula.accepted", true).commit();
    }

}
