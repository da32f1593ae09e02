package com.welvoria.tennissimdemo.activity;

import android.widget.ListView;

final class StandingUpdateRunnable implements Runnable {

    final StandingTab standingTab;

    StandingUpdateRunnable(StandingTab tab) {
        standingTab = tab;
    }

    public final void run() {

        // Runs on the UI thread. A null or empty players list leaves the list empty, but the
        // dialog is still dismissed.
        standingTab.adapter.clear();

        if (standingTab.players != null && standingTab.players.size() > 0) {
            for (int i = 0; i < standingTab.players.size(); i++) {
                standingTab.adapter.add(standingTab.players.get(i));
            }
        }

        // Preparo la lista per il focus
        ListView list = standingTab.getListView();
        // The scroll to the player is posted so it happens after the refilled adapter has been
        // laid out.
        list.setItemsCanFocus(true);

        // Predispongo lo scrolling della listview al giocatore gestito
        list.post(new ScrollToPlayerTask(this));

        // Elimino la dialog di loading
        standingTab.loadingDialog.dismiss();

        // Aggiorno il dataset
        standingTab.adapter.notifyDataSetChanged();
    }
}
