/*
 * Carries out a confirmed skip. It makes the calendar view clickable again, cancels the
 * confirmation dialog and stores a new MatchEndTask, built with this listener and the slot index,
 * in calendarTab.skipTask. It then shows a non-cancelable yellow progress dialog with a max of 5
 * as calendarTab.skipDialog and runs skipTask on a new thread named "LOADSKIP".
 * ProgressUpdateRunnable finds the bar inside skipDialog and advances it one step at a time.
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

/**
 * Confirms the skip and launches the task that carries it out.
 *
 * @see MatchEndTask
 */
final class SkipConfirmListener implements View.OnClickListener {

    /**
     * Unlike the other fields this one is not private, and MatchEndTask receives this listener.
     */
    final CalendarTab calendarTab;

    private final int viewId;

    private final AlertDialog dialog;

    private final int slotIndex;

    SkipConfirmListener(CalendarTab tab, int myId, AlertDialog dialog, int mySlotIndex) {
        calendarTab = tab;
        viewId = myId;
        this.dialog = dialog;
        slotIndex = mySlotIndex;
    }

    @Override
    public final void onClick(View v) {

        // Undoes the setClickable(false) that SkipDialogClickListener applied when it opened the
        // confirmation.
        calendarTab.findViewById(viewId).setClickable(true);

        dialog.cancel();

        calendarTab.skipTask = new MatchEndTask(this, slotIndex);

        LayoutInflater inflater = (LayoutInflater) calendarTab.getApplicationContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /* Update progressbar */
        View inProgressLayout = inflater.inflate(R.layout.dialog_load_progress,
                (ViewGroup) calendarTab.findViewById(R.id.dialog_load_progress));

        /* Set font */
        TextView txt = inProgressLayout.findViewById(R.id.textwait);
        Settings settings = Settings.getInstance();
        txt.setTypeface(settings.getFontNormal());

        MyProgressBar pb = inProgressLayout.findViewById(R.id.progressbarwait);
        Rect bounds = pb.getProgressDrawable().getBounds();
        pb.setProgressDrawable(calendarTab.getResources().getDrawable(R.drawable.progress_yellow));
        pb.getProgressDrawable().setBounds(bounds);

        pb.setProgress(0);
        // A max of 5 gives five steps. ProgressUpdateRunnable labels each step with
        // Dice.percent(progress, max).
        pb.setMax(5);
        pb.setText("0%");

        AlertDialog.Builder progressDialog = new AlertDialog.Builder(calendarTab);
        progressDialog.setView(inProgressLayout);
        // skipDialog must be set before the thread starts, because ProgressUpdateRunnable and
        // DismissDialogsRunnable reach the dialog through calendarTab.
        calendarTab.skipDialog = progressDialog.create();
        calendarTab.skipDialog.setCancelable(false);
        calendarTab.skipDialog.show();

        /* Launch thread */
        Thread nt = new Thread(null, calendarTab.skipTask, "LOADSKIP");
        nt.start();
    }
}
