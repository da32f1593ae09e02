/*
 * Makes the given image clickable again and then dismisses the dialog, so the image accepts taps
 * once the dialog is gone. The host reference is stored but never read in this class.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

final class ImageEnableDismissListener implements View.OnClickListener {

    private final AlertDialog dialog;

    private final ImageView imageButton;

    private BonusDialogListener host;

    ImageEnableDismissListener(BonusDialogListener hostInstance, ImageView view, AlertDialog customDialog) {
        host = hostInstance;
        imageButton = view;
        dialog = customDialog;
    }


    @Override
    public final void onClick(View view) {
        imageButton.setClickable(true);
        dialog.dismiss();
    }
}
