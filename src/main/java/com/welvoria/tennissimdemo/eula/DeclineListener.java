/*
 * Finishes the given Activity when the decline button is clicked; nothing is stored, so the EULA
 * is shown again next time.
 */
package com.welvoria.tennissimdemo.eula;

import android.app.Activity;
import android.content.DialogInterface;

final class DeclineListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    DeclineListener(final Activity activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }

}
