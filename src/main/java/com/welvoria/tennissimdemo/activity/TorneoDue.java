/*
 * Activity that shows the tournament bracket. onCreate checks that Settings holds events, reads
 * the launch mode and sets the fonts. onResume then starts the loader on a background thread
 * behind a wait dialog. Loading happens only while the TorneoDue reload flag in Settings is set:
 * onResume clears it before the thread starts and onDestroy sets it again. As a result a new
 * instance reloads, while resuming the same one does not. fillSlot colours one player box and
 * gives it a TorneoPlayerClickListener for that list entry.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

import java.util.ArrayList;

public class TorneoDue extends Activity {

    /**
     * Created at the end of onCreate and run on a new thread from onResume. It stays null if
     * onCreate finished early.
     */
    private Runnable torneoLoader;
    /**
     * Kept as a field so onDestroy can close the wait dialog if the activity goes away first.
     */
    AlertDialog loadDialog = null;

    /**
     * Copy of the "from" intent extra. A value of 0 hides the back arrow and makes onKeyDown
     * swallow the back key.
     */
    int sourceMode = 0;

    Runnable torneoRefresher = new TorneoDueRefreshRunnable(this);

    /**
     * Colora la casella del giocatore (rosso per il giocatore gestito) e la
     * rende cliccabile
     */
    final void fillSlot(ArrayList players, int index, int viewId) {
        // The entry at index must be a PlayerStats. Id 193 gets red text and every other id gets
        // black, and the listener receives the same list and index.
        if (((PlayerStats) players.get(index)).getPlayerId().intValue() == 193) {
            ((TextView) findViewById(viewId)).setTextColor(Color.RED);
        } else {
            ((TextView) findViewById(viewId)).setTextColor(Color.BLACK);
        }
        ((TextView) findViewById(viewId)).setOnClickListener(new TorneoPlayerClickListener(this, players, index));
        ((TextView) findViewById(viewId)).setBackgroundResource(R.drawable.custom_selector_background);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.torneodue);

        Settings settings = Settings.getInstance();
        // Without events there is nothing to draw, so the screen closes. Finishing inside onCreate
        // sends Android straight to onDestroy without onResume, so the unset loader is never
        // started.
        if (settings.getEvents() == null) {
            finish();
        } else {

            // The value is 0 when the extra is absent. Any nonzero value, for example 1, shows the
            // back arrow and leaves the back key to default handling.
            sourceMode = getIntent().getIntExtra("from", 0);

            if (sourceMode != 0) {
                ImageView torneoBack = (ImageView) findViewById(R.id.torneo_back);
                torneoBack.setVisibility(View.VISIBLE);
                torneoBack.setOnClickListener(new FinishClickListener(this));
                torneoBack.setBackgroundResource(R.drawable.custom_selector_background);
            }

            // CUSTOMIZZAZIONE DEL FONT

            // quarti
            ((TextView) findViewById(R.id.quarti00)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti01)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti03)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti05)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti07)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti09)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti11)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti13)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.quarti15)).setTypeface(settings
                    .getFontNormal());

            // semifinali
            ((TextView) findViewById(R.id.semifinali00))
                    .setTypeface(settings.getFontNormal());
            ((TextView) findViewById(R.id.semifinali02))
                    .setTypeface(settings.getFontNormal());
            ((TextView) findViewById(R.id.semifinali06))
                    .setTypeface(settings.getFontNormal());
            ((TextView) findViewById(R.id.semifinali10))
                    .setTypeface(settings.getFontNormal());
            ((TextView) findViewById(R.id.semifinali14))
                    .setTypeface(settings.getFontNormal());

            // finale
            ((TextView) findViewById(R.id.finale00)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.finale04)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.finale08)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.finale09)).setTypeface(settings
                    .getFontNormal());
            ((TextView) findViewById(R.id.finale12)).setTypeface(settings
                    .getFontNormal());

            // Only created once the events check passes. onResume hands it to a thread.
            torneoLoader = new TorneoDueUiRunnable(this);
        }
    }

    @Override
    protected void onDestroy() {

        Settings settings = Settings.getInstance();

        // Set before teardown so that the next TorneoDue instance reloads the bracket in its
        // onResume.
        settings.setTorneoDueReload(true);

        // The wait dialog goes with the screen, even while the load is still running.
        if (loadDialog != null)
            loadDialog.dismiss();

        super.onDestroy();

    }

    /** Disabilita il tasto back se la schermata non e' stata aperta con "from" */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is consumed when sourceMode is 0. Repeats of
        // a held key, other keys and any press with a nonzero sourceMode go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0) && sourceMode == 0) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {

        Settings settings = Settings.getInstance();

        // The flag lives in Settings, not in this activity: this method clears it and onDestroy
        // sets it. A resume after a pause therefore skips the reload.
        if (settings.isTorneoDueReload()) {

            // Mostro la dialog della loading phase
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            // Builds the wait dialog content from dialog_load_ind and gives its textwait label the
            // normal font from Settings.
            View layout = layoutInflater.inflate(R.layout.dialog_load_ind,
                    (ViewGroup) findViewById(R.id.dialog_load_ind));

            TextView text = (TextView) layout.findViewById(R.id.textwait);
            text.setTypeface(settings.getFontNormal());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(layout);
            // Stored in loadDialog so that onDestroy can dismiss it; onResume itself never closes
            // it.
            loadDialog = builder.create();

            // L'utente deve aspettare il completamento dell'activity
            loadDialog.setCancelable(false);

            // Mostra la dialog indicando il caricamento della schermata
            loadDialog.show();

            // Disabilito il flag per non caricare di nuovo
            settings.setTorneoDueReload(false);

            // Avvia il thread di caricamento del torneo
            Thread loadThread = new Thread(null, torneoLoader, "LOADTORNEODUE");
            // The loader runs off the UI thread. The null thread group puts the new thread in the
            // current thread's group.
            loadThread.start();
        }

        super.onResume();
    }
}
