/*
 * Starts closing a finished match. It disables the close button and shows a non-cancelable dialog
 * with a yellow MyProgressBar that starts at 0% with a max of 4. The dialog is stored in
 * match.infoDialog, and match.completeRunnable is then started on a new thread named "CLOSE".
 * MatchCompleteRunnable advances progress through match.progressRunnable and dismisses infoDialog
 * when it is done.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.model.Settings;

final class CloseProgressClickListener implements View.OnClickListener {

    private Match match;

    CloseProgressClickListener(Match matchActivity) {
        match = matchActivity;
    }

    @Override
    public final void onClick(View v) {

        // Disabling the button first stops a second tap from opening another dialog and starting a
        // second thread while the first one runs.
        match.closeButton.setEnabled(false);
        /* Show a progress dialog */
        LayoutInflater inflater = (LayoutInflater) match.getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inProgressLayout = inflater.inflate(R.layout.dialog_load_progress,
                (ViewGroup) match.findViewById(R.id.dialog_load_progress));

        TextView txt = inProgressLayout.findViewById(R.id.textwait);
        Settings settings = Settings.getInstance();
        txt.setTypeface(settings.getFontNormal());

        MyProgressBar pb = inProgressLayout.findViewById(R.id.progressbarwait);
        // The old drawable's bounds are saved and then applied to the yellow drawable, so the
        // replacement covers the same area.
        Rect bounds = pb.getProgressDrawable().getBounds();
        pb.setProgressDrawable(match.getResources().getDrawable(R.drawable.progress_yellow));
        pb.getProgressDrawable().setBounds(bounds);

        pb.setProgress(0);
        // With a max of 4, each progressRunnable step moves the bar a quarter of the way.
        pb.setMax(4);
        pb.setText("0%");

        AlertDialog.Builder progressDialog = new AlertDialog.Builder(match);
        progressDialog.setView(inProgressLayout);
        // infoDialog must be assigned before the thread starts, because the background work
        // dismisses it through this field.
        match.infoDialog = progressDialog.create();
        match.infoDialog.setCancelable(false);
        match.infoDialog.show();

        // completeRunnable runs on a separate thread.
        Thread nt = new Thread(null, match.completeRunnable, "CLOSE");
        nt.start();
    }
}
