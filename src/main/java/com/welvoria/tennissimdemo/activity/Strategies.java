/*
 * Shows three seek bars whose positions are read from and written straight into the shared
 * Settings singleton: the first holds difficulty, the second serve mode and the third court type.
 * onCreate registers this activity as the listener before it restores the saved positions, so
 * every progress change, whether from the user or from that restore, passes through
 * onProgressChanged into Settings. While the database reports the tutorial as not shown, a
 * tutorial dialog that cannot be cancelled appears. The first back key press is consumed, so it
 * does not leave this screen.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Realizza la Activity di definizione delle SEEK_BAR
 * per definizione delle strategie. 
 */
public class Strategies extends Activity implements SeekBar.OnSeekBarChangeListener { 
	/**
	 * These fields are static, so all instances of the class share them, and each onCreate
	 * replaces them with the bars of the newest layout.
	 */
	private static SeekBar strategy1Bar;
	private static SeekBar strategy2Bar;
	private static SeekBar strategy3Bar;
	
	/**
	 * Inizializza le seekbar e i testi delle strategie
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.strategies);
		Settings settings = Settings.getInstance();
		
		// With no events in Settings, the activity finishes before any bar or listener is set up.
		if(settings.getEvents() == null) {
			finish();
		} else {

			//Definisco le seekbar
			strategy1Bar = (SeekBar)findViewById(R.id.seekbar1);
			strategy1Bar.setOnSeekBarChangeListener(this);

			strategy2Bar = (SeekBar)findViewById(R.id.seekbar2);
			strategy2Bar.setOnSeekBarChangeListener(this);

			strategy3Bar = (SeekBar)findViewById(R.id.seekbar3);
			strategy3Bar.setOnSeekBarChangeListener(this);  

			//Definisco i testi dell'activity
			TextView strategy = (TextView) findViewById(R.id.textstrategie);
			TextView strategy1 = (TextView) findViewById(R.id.textstrategia1);
			TextView strategy2 = (TextView) findViewById(R.id.textstrategia2);
			TextView strategy3 = (TextView) findViewById(R.id.textstrategia3);
			TextView strategy1a = (TextView) findViewById(R.id.textstrategia1a);
			TextView strategy2a = (TextView) findViewById(R.id.textstrategia2a);
			TextView strategy3a = (TextView) findViewById(R.id.textstrategia3a);
			TextView strategy1b = (TextView) findViewById(R.id.textstrategia1b);
			TextView strategy2b = (TextView) findViewById(R.id.textstrategia2b);
			TextView strategy3b = (TextView) findViewById(R.id.textstrategia3b);

			//Setto il font dei testi dell'activity
			strategy.setTypeface(settings.getFontNormal()); 
			strategy1.setTypeface(settings.getFontNormal());
			strategy2.setTypeface(settings.getFontNormal());
			strategy3.setTypeface(settings.getFontNormal());
			strategy1a.setTypeface(settings.getFontNormal());
			strategy2a.setTypeface(settings.getFontNormal());
			strategy3a.setTypeface(settings.getFontNormal());
			strategy1b.setTypeface(settings.getFontNormal());
			strategy2b.setTypeface(settings.getFontNormal());
			strategy3b.setTypeface(settings.getFontNormal());

			settings = Settings.getInstance();
			// The listener is already attached, so setProgress triggers onProgressChanged, which
			// stores the value back into Settings. A saved value outside the bar's range is
			// clamped by SeekBar, and the clamped value is what gets stored. A value equal to the
			// current progress fires no callback.
			strategy1Bar.setProgress(settings.getDifficulty());
			strategy2Bar.setProgress(settings.getServeMode());
			strategy3Bar.setProgress(settings.getCourtType());			

			//Definisco la dialog relativa al primo tutorial di 
			//utilizzo delle Strategie di gioco
			boolean tutorial = DatabaseAccess.isTutorialShown(5);
			// The tutorial dialog cannot be cancelled, so the OK button listener, which receives
			// the checkbox and the dialog, is the way to close it.
			if(tutorial == false) {	        	
				Context mContext = getApplicationContext();
				LayoutInflater inflater  = (LayoutInflater)mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.dialog_tutorial,(ViewGroup) findViewById(R.id.dialog_tutorial));
				CheckBox dont = (CheckBox) layout.findViewById(R.id.dialog_checkbox);
				TextView text = (TextView) layout.findViewById(R.id.textdialog);
				TextView titledialog = (TextView) layout.findViewById(R.id.titledialog);
				ImageView okbutton = (ImageView) layout.findViewById(R.id.dialog_ok);

				//Ora setto i campi della finestra dialog
				dont.setTypeface(settings.getFontNormal());
				text.setTypeface(settings.getFontNormal());
				titledialog.setTypeface(settings.getFontNormal());

				titledialog.setText(mContext.getString(R.string.tutorial6));
				text.setText(mContext.getString(R.string.tutorial6_testo));

				// create the AlertDialog object and return it
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(layout);
				AlertDialog dialog = builder.create();
				
				//Definisco l'azione sul pulsante OK della dialog
				okbutton.setOnClickListener (new StrategyCheckClickListener(this,dont,dialog));        		
				okbutton.setBackgroundResource(R.drawable.custom_selector_background);
				dialog.setCancelable(false);
				dialog.show();	        	
			}        
		}
	}	

	protected void onDestroy() { 		
		super.onDestroy();
	}

	/**
	 * Gestione dei pulsanti su pressione dall' activity:
	 * il tasto indietro viene ignorato
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is consumed. Repeated events from a held key have a repeat
		// count above zero and go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {       
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * touchaction is ignored, so programmatic changes are saved just like drags. The checks go by
	 * view id, so a bar with any other id changes nothing.
	 */
	public void onProgressChanged(SeekBar seekbar, int progress, boolean touchaction) {
		Settings settings = Settings.getInstance();
		if(seekbar.getId() == R.id.seekbar1)
			settings.setDifficulty(progress);
		if(seekbar.getId() == R.id.seekbar2)
			settings.setServeMode(progress);
		if(seekbar.getId() == R.id.seekbar3)
			settings.setCourtType(progress);

	}  

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
