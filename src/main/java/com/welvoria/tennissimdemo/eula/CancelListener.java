/*
 * Finishes the given Activity when the dialog is cancelled, for example by the back button, so
 * dismissing the EULA acts like declining it.
 */
package com.welvoria.tennissimdemo.eula;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {

    private final Activity activity;

    CancelListener(final Activity activity) {
        this.activity = activity;
    }

    public final void onCancel(final DialogInterface dialog) {
        this.activity.finish();
    }

}
