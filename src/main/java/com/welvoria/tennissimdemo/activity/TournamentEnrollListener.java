/*
 * Starts a match from a calendar entry. It closes the choice dialog, builds a MatchStarter task
 * kept on calendarTab, shows a loading dialog and runs the task on a new thread named LOADGIOCA.
 * Three fields of calendarTab carry the shared state: dialog is closed here, while dialogTask and
 * loadingDialog are set here and read afterwards.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Each instance is bound to one calendar view and one tournament entry, both fixed at
 * construction.
 */
final class TournamentEnrollListener implements View.OnClickListener {

    final CalendarTab calendarTab;
    private final int viewId;
    /**
     * tournamentId and match are only passed on, unchanged, to MatchStarter.
     */
    private final int tournamentId;
    private final CareerEntry match;

    TournamentEnrollListener(CalendarTab tab, int viewId, int tournamentId, CareerEntry entry) {
        calendarTab = tab;
        this.viewId = viewId;
        this.tournamentId = tournamentId;
        match = entry;
    }

    /**
     * The order matters: dialogTask is assigned before the thread starts, and the loading dialog
     * is shown before the work begins.
     */
    public final void onClick(View v) {

        // Riabilito il view
        calendarTab.findViewById(viewId).setClickable(true);

        // Chiudo la dialog
        calendarTab.dialog.dismiss();

        // The task gets this listener, so it can reach calendarTab through the package-visible
        // field.
        calendarTab.dialogTask = new MatchStarter(
                this, tournamentId, match);

        // Mostro la dialog della loading phase
        LayoutInflater layoutInflater = (LayoutInflater)
                calendarTab.getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, this two-argument inflate attaches the new views to root and
        // returns root. If dialog_load_ind is not in calendarTab's current layout, root is null
        // and the inflated view is returned unattached.
        View layout = layoutInflater.inflate(R.layout.dialog_load_ind,
                (ViewGroup) calendarTab.findViewById(R.id.dialog_load_ind));

        // textwait is searched for inside layout, so it must be part of what inflate returned.
        TextView textView = (TextView) layout.findViewById(R.id.textwait);
        textView.setTypeface(Settings.getInstance().getFontNormal());

        // The builder's context is the activity rather than the application context used for the
        // inflater, since a dialog window needs an activity to attach to.
        AlertDialog.Builder builder = new AlertDialog.Builder(calendarTab);
        builder.setView(layout);
        // Stored on calendarTab so the loading work can dismiss it. Being non-cancelable, the back
        // key cannot close it.
        calendarTab.loadingDialog = builder.create();

        // L'utente deve aspettare il completamento dell'operazione
        calendarTab.loadingDialog.setCancelable(false);

        // Mostra la dialog indicando il caricamento della schermata
        calendarTab.loadingDialog.show();

        // Avvia il thread di caricamento della partita
        Thread loadThread = new Thread(null,
                calendarTab.dialogTask, "LOADGIOCA");
        // The match is loaded off the UI thread, so views may only be touched back on the UI
        // thread.
        loadThread.start();
    }
}
