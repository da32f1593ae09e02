/*
 * Tournament bracket screen. onCreate finishes at once when Settings holds no events. Otherwise it
 * reads the "from" extra, which decides whether a back image is shown and the back key is allowed,
 * sets the normal font on the bracket text views and creates a TorneoUiRunnable. onResume, while
 * the Settings reload flag is set, shows a non-cancelable wait dialog, clears the flag and runs
 * that runnable on a new thread. onDestroy sets the flag again and closes the dialog, so the next
 * instance reloads. changePlayerText colours one bracket entry and opens that player through
 * TorneoOpenPlayerListener.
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

public class Torneo extends Activity {

	/**
	 * Built at the end of onCreate and run on a background thread from onResume; it stays null
	 * when onCreate finishes early.
	 */
	private Runnable loadRunnable;
	Runnable updateTask = new BracketUpdater(this);
	/**
	 * Latest wait dialog from onResume, dismissed in onDestroy.
	 */
	AlertDialog loadDialog = null;
	/**
	 * Read from the "from" intent extra, defaulting to 0; zero hides the back image and blocks the
	 * back key.
	 */
	int from=0;

	/**
	 * Colours the bracket entry of the player at the given index and makes it clickable.
	 */
	final void changePlayerText(ArrayList list, int index, int viewId) {
		// list is raw. Its element at index must be a PlayerStats with a non-null id, otherwise the
		// cast, the list access or intValue() throws. The player with id 193 is drawn red and
		// every other player black.
		if (((PlayerStats) list.get(index)).getPlayerId().intValue() == 193) {
			((TextView) findViewById(viewId)).setTextColor(Color.RED);
		} else {
			((TextView) findViewById(viewId)).setTextColor(Color.BLACK);
		}
		((TextView) findViewById(viewId)).setOnClickListener(new TorneoOpenPlayerListener(this, list, index));
		((TextView) findViewById(viewId)).setBackgroundResource(R.drawable.custom_selector_background);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the events check, so even a screen that finishes at once has
		// its content view set.
		setContentView(R.layout.torneo);
		Settings settings = Settings.getInstance();
		if (settings.getEvents() == null){
			// Finishing here skips all the setup below, so loadRunnable is never created for this
			// instance.
			finish();
		}else{
			from = getIntent().getIntExtra("from", 0);
			// Any nonzero "from" shows the back image, whose TorneoFinishListener gives a way out
			// that the back key allows only in this case.
			if (from != 0){
				ImageView finish = (ImageView)findViewById(R.id.torneo_back);
				finish.setVisibility(View.VISIBLE);
				finish.setOnClickListener(new TorneoFinishListener(this));
				finish.setBackgroundResource(R.drawable.custom_selector_background);
			}
			TextView t;
			// The first column has 65 views, trentaduesimi00 through trentaduesimi64; this block
			// only sets their font.
			t = (TextView) findViewById(R.id.trentaduesimi00);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi01);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi02);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi03);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi04);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi05);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi06);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi07);
			t.setTypeface(settings.getFontNormal());
			
			// Second group of eight, suffixes 08 to 15; same font step.
			t = (TextView) findViewById(R.id.trentaduesimi08);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi09);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi10);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi11);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi12);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi13);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi14);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi15);
			t.setTypeface(settings.getFontNormal());

			// Suffixes 16 to 23.
			t = (TextView) findViewById(R.id.trentaduesimi16);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi17);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi18);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi19);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi20);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi21);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi22);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi23);
			t.setTypeface(settings.getFontNormal());
			
			// Suffixes 24 to 31.
			t = (TextView) findViewById(R.id.trentaduesimi24);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi25);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi26);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi27);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi28);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi29);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi30);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi31);
			t.setTypeface(settings.getFontNormal());

			
			
			// Suffixes 32 to 39.
			t = (TextView) findViewById(R.id.trentaduesimi32);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi33);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi34);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi35);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi36);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi37);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi38);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi39);
			t.setTypeface(settings.getFontNormal());
			
			// Suffixes 40 to 47.
			t = (TextView) findViewById(R.id.trentaduesimi40);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi41);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi42);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi43);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi44);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi45);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi46);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi47);
			t.setTypeface(settings.getFontNormal());

			// Suffixes 48 to 55.
			t = (TextView) findViewById(R.id.trentaduesimi48);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi49);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi50);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi51);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi52);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi53);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi54);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi55);
			t.setTypeface(settings.getFontNormal());
			
			// Suffixes 56 to 63, followed by the single view 64.
			t = (TextView) findViewById(R.id.trentaduesimi56);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi57);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi58);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi59);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi60);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi61);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi62);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.trentaduesimi63);
			t.setTypeface(settings.getFontNormal());

			t = (TextView) findViewById(R.id.trentaduesimi64);
			t.setTypeface(settings.getFontNormal());
		
			// The second column sets the font on 33 views: suffix 00 and then every odd suffix
			// from 01 to 63.
			t = (TextView) findViewById(R.id.sedicesimi00);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi01);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi03);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi05);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi07);
			t.setTypeface(settings.getFontNormal());
			
			// Odd suffixes 09 to 17.
			t = (TextView) findViewById(R.id.sedicesimi09);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi11);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi13);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi15);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi17);
			t.setTypeface(settings.getFontNormal());
			
			// Odd suffixes 19 to 27.
			t = (TextView) findViewById(R.id.sedicesimi19);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi21);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi23);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi25);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi27);
			t.setTypeface(settings.getFontNormal());
			
			// Odd suffixes 29 to 37.
			t = (TextView) findViewById(R.id.sedicesimi29);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi31);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi33);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi35);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi37);
			t.setTypeface(settings.getFontNormal());
			
			// Odd suffixes 39 to 53.
			t = (TextView) findViewById(R.id.sedicesimi39);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi41);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi43);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi45);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi47);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi49);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi51);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi53);
			t.setTypeface(settings.getFontNormal());
			
			// Odd suffixes 55 to 63 close this column.
			t = (TextView) findViewById(R.id.sedicesimi55);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi57);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi59);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.sedicesimi61);
			t.setTypeface(settings.getFontNormal());
			t = (TextView)findViewById(R.id.sedicesimi63);
			t.setTypeface(settings.getFontNormal());
			
			// The third column sets the font on 17 views: suffixes 00 and 02, then every fourth
			// suffix from 06 to 62.
			t = (TextView) findViewById(R.id.ottavi00);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi02);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi06);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi10);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi14);
			t.setTypeface(settings.getFontNormal());

			// Suffixes 18 to 34 in steps of four.
			t = (TextView) findViewById(R.id.ottavi18);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi22);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi26);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi30);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi34);
			t.setTypeface(settings.getFontNormal());
			
			// Suffixes 38 to 54 in steps of four.
			t = (TextView) findViewById(R.id.ottavi38);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi42);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi46);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi50);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi54);
			t.setTypeface(settings.getFontNormal());

			// Suffixes 58 and 62 close the third column.
			t = (TextView) findViewById(R.id.ottavi58);
			t.setTypeface(settings.getFontNormal());
			t = (TextView) findViewById(R.id.ottavi62);
			t.setTypeface(settings.getFontNormal());
		
			// Created last, after all fonts are set, and started later by onResume.
			loadRunnable = new TorneoUiRunnable(this);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		Settings settings = Settings.getInstance();
		// Raising the flag here makes the next instance's onResume load the bracket again.
		settings.setTorneoReload(true);
		// The wait dialog goes with the screen, even while the load is still running.
		if (loadDialog != null)
			loadDialog.dismiss();
		super.onDestroy();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With from 0 only the first back press is consumed and does nothing; repeated key events
        // and any press when from is nonzero go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && from == 0) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onResume() {
		Settings settings = Settings.getInstance();
		// Without the flag, resuming reuses what is already on screen and starts no thread.
		if (settings.isTorneoReload() ){
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_load_ind, (ViewGroup)findViewById(R.id.dialog_load_ind));
			TextView textwait = (TextView) layout.findViewById(R.id.textwait); 
			textwait.setTypeface(settings.getFontNormal());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);
			loadDialog = builder.create();
			loadDialog.setCancelable(false);
			loadDialog.show();
			// Cleared before the thread starts, so a later onResume after a pause does not start a
			// second load.
			settings.setTorneoReload(false);
			// Named LOADTORNEO; the wait dialog is already shown when it starts.
			new Thread(null, loadRunnable, "LOADTORNEO").start();
		
	
		}
		// The superclass call comes after the optional load is started.
		super.onResume();
	}

}
