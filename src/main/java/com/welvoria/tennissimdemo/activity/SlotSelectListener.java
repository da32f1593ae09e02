/*
 * On click, makes the stored view unclickable and looks up the bracket for the stored round and
 * match index with TournamentHandler.findBracket. It then shows the dialog built by
 * CalendarTab.createBracketDialog, which also receives the view id.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.view.View;

import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;

final class SlotSelectListener implements View.OnClickListener {

    private CalendarTab tab;

    private final int viewId;

    private final int myRound;

    private final int myIndex;

    SlotSelectListener(CalendarTab tab, int viewId, int round, int matchIndex) {
        this.tab = tab;
        this.viewId = viewId;
        myRound = round;
        myIndex = matchIndex;
    }

    @Override
    public final void onClick(View v) {

        tab.findViewById(viewId).setClickable(false);

        CareerEntry currentBracket = TournamentHandler.findBracket(myRound, myIndex);
        AlertDialog dialog = CalendarTab.createBracketDialog(tab, viewId, currentBracket);

        dialog.show();
    }

}
