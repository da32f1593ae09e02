/*
 * Click handler that opens a fixed web page through an ACTION_VIEW intent started from ParentTab,
 * letting the system choose the app, and then closes the dialog.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ParentWebsiteListener implements View.OnClickListener {

    private ParentTab parentTab;

    private final AlertDialog dialog;

    ParentWebsiteListener(ParentTab tab, AlertDialog alertDialog) {
        parentTab = tab;
        dialog = alertDialog;
    }

    public final void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("http://developer.example/site"));
        parentTab.startActivity(browserIntent);
        dialog.dismiss();
    }
}
