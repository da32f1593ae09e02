/*
 * Click handler that closes the Carriera activity by calling its finish() whenever the attached
 * view is tapped.
 */
package com.welvoria.tennissimdemo.activity;

import android.view.View;

final class CarrieraFinishListener implements View.OnClickListener {

    private Carriera carriera;

    CarrieraFinishListener(Carriera carr) {
        carriera = carr;
    }

    public final void onClick(View v) {
        carriera.finish();
    }
}
