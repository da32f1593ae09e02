/*
 * Fills Carriera.items with the hall-of-fame entries held by the Settings singleton and sorts that
 * list in place, using a RankEntry instance as the comparator. Only after the sort does it hand
 * the activity's uiUpdater to runOnUiThread, so the screen is redrawn from an already ordered
 * list.
 */
package com.welvoria.tennissimdemo.activity;

import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;

import java.util.Collections;

final class CarrieraLoadRunnable implements Runnable {

    private Carriera carriera;

    CarrieraLoadRunnable(Carriera carr) {
        carriera = carr;
    }

    public final void run() {
        Settings settings = Settings.getInstance();
        carriera.items = settings.getHallOfFame();
        Collections.sort(carriera.items, new RankEntry());
        carriera.runOnUiThread(carriera.uiUpdater);
    }
}
