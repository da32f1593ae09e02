/*
 * Close button for an AlertDialog raised from CreatePlayerSaveListener.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Keeps the creating CreatePlayerSaveListener next to the dialog, but the click touches nothing
 * except the dialog, so no player data is saved or changed here.
 */
final class SurfaceConflictDismissListener implements View.OnClickListener {

    private CreatePlayerSaveListener roundHost;
    private final AlertDialog dialog;

    SurfaceConflictDismissListener(CreatePlayerSaveListener listener, AlertDialog inDialog) {
        roundHost = listener;
        dialog = inDialog;
    }

    /**
     * Only dismisses the dialog it was built with.
     */
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
