/*
 * Dialog key listener that finishes ParentTab on every key event, whatever its code or action. It
 * returns true so the dialog does no further handling of the key.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ParentBackKeyListener implements DialogInterface.OnKeyListener {

    private ParentTab parentTab;

    ParentBackKeyListener(ParentTab tab) {
        parentTab = tab;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        parentTab.finish();
        return true;
    }
}
