/*
 * Starts the next round. It disables the next-round button and shows a non-cancelable wait dialog,
 * stored in match.tutorialDialog. It then runs match.resetRunnable on a new thread named
 * "PROSSIMOTURNO". Disabling the button first keeps a second tap from starting another thread.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.Settings;

final class NextTurnClickListener implements View.OnClickListener {

    private Match match;

    NextTurnClickListener(Match matchActivity) {
        match = matchActivity;
    }

    @Override
    public final void onClick(View v) {

        match.nextRoundButton.setEnabled(false);

        /* Show a waiting dialog */
        LayoutInflater inflater = (LayoutInflater) match.getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inProgressLayout = inflater.inflate(R.layout.dialog_load_ind,
                (ViewGroup) match.findViewById(R.id.dialog_load_ind));

        TextView txt = inProgressLayout.findViewById(R.id.textwait);
        Settings settings = Settings.getInstance();
        txt.setTypeface(settings.getFontNormal());

        AlertDialog.Builder progressDialog = new AlertDialog.Builder(match);
        progressDialog.setView(inProgressLayout);
        // The wait dialog is held in tutorialDialog, not infoDialog, so whatever ends the wait
        // must dismiss this field.
        match.tutorialDialog = progressDialog.create();
        match.tutorialDialog.setCancelable(false);
        match.tutorialDialog.show();

        // The wait dialog is already showing before resetRunnable starts on its own thread.
        Thread nt = new Thread(null, match.resetRunnable, "PROSSIMOTURNO");
        nt.start();
    }
}
