/*
 * Rebuilds the Carriera list from carriera.items. The adapter is emptied and refilled in list
 * order, rows are allowed to take focus, the wait dialog is closed and the adapter is told its
 * data changed.
 */
package com.welvoria.tennissimdemo.activity;

import android.widget.ListView;

final class CarrieraRefreshRunnable implements Runnable {

    private Carriera carriera;

    CarrieraRefreshRunnable(Carriera carr) {
        carriera = carr;
    }

    public final void run() {

        // Clearing first means running this again replaces the rows instead of appending
        // duplicates.
        carriera.adapter.clear();

        // A null or empty items list leaves the adapter empty instead of failing.
        if (carriera.items != null && carriera.items.size() > 0) {
            for (int i = 0; i < carriera.items.size(); i++) {
                carriera.adapter.add(carriera.items.get(i));
            }
        }

        // Preparo la lista per il focus
        ListView list = carriera.getListView();
        list.setItemsCanFocus(true);

        // Elimino la dialog di loading
        carriera.loadingDialog.dismiss();

        // Aggiorno il dataset
        carriera.adapter.notifyDataSetChanged();
    }
}
