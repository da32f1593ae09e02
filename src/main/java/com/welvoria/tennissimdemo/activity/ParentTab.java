/*
 * Hosts the main tabbed screen and its options menu. onCreate adds three tabs, each backed by an
 * activity intent, gives each an empty label, an icon and a shared background, and selects the
 * first; if the Settings singleton has no events, it finishes instead. The menu starts other
 * activities or calls showDialog with id 1 or 2, and onResume calls showDialog with id 0 once the
 * loaded season is above 1. onCreateDialog builds those three dialogs, filling the settings
 * dialog's radio buttons from saved preferences.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.Settings;

public class ParentTab extends TabActivity {
	
	/**
	 * These option buttons are reassigned each time onCreateDialog builds id 2, so they refer to
	 * the views of the most recently built settings dialog.
	 */
	private RadioButton soundOnRadio;
	RadioButton soundOffRadio;
	private RadioButton speedSlowRadio;
	RadioButton speedMediumRadio;
	RadioButton speedFastRadio;
	private RadioButton crowdLowRadio;
	RadioButton crowdMediumRadio;
	RadioButton crowdHighRadio;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		Settings settings = Settings.getInstance();
		// With no events in the singleton, no tab is added and the activity closes straight after
		// setting its layout.
		if (settings.getEvents() == null) {
			finish();
		} else {
		
			final TabHost tabHost = getTabHost();
	
			// Tab per la schermata iniziale
			Intent intenthome = new Intent().setClass(this, PlayerTab.class);
	    	// setIndicator with an empty string leaves each tab without a text label; icons are
	    	// placed into the indicators further down.
	    	TabSpec playerTabSpec = tabHost.newTabSpec("PlayerTab").setIndicator("").setContent(intenthome);
	    	tabHost.addTab(playerTabSpec);
	    	
	    	// Tab per la schermata del calendario
	    	Intent intentgioca = new Intent().setClass(this, CalendarTab.class);
	    	TabSpec GiocaTabSpec = tabHost.newTabSpec("CalendarTab").setIndicator("").setContent(intentgioca);
	    	tabHost.addTab(GiocaTabSpec);
	    	
	    	// Tab per la schermata di classifica
	    	Intent intentclassifica = new Intent().setClass(this, StandingTab.class);
	    	TabSpec classificaTabSpec = tabHost.newTabSpec("StandingTab").setIndicator("").setContent(intentclassifica);
	    	tabHost.addTab(classificaTabSpec);
	    	
	    	// Icons go into the platform icon view found inside each tab indicator, and the null
	    	// check skips a tab whose indicator has no such view. Child indexes 0, 1 and 2 follow
	    	// the order of the addTab calls above, so reordering the tabs means changing these
	    	// indexes as well.
	    	ImageView tab1 = (ImageView)tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.icon);
	    	if (tab1 != null)
	    		tab1.setImageDrawable(getResources().getDrawable(R.drawable.tab_giocatore));
	    	
	    	ImageView tab2 = (ImageView)tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.icon);
	    	if (tab2 != null)
	    		tab2.setImageDrawable(getResources().getDrawable(R.drawable.tab_calendario));
	    	
	    	ImageView tab3 = (ImageView)tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.icon);
	    	if (tab3 != null)
	    		tab3.setImageDrawable(getResources().getDrawable(R.drawable.tab_classifica));
	    	
	    	// imposto il tab corrente
			tabHost.setCurrentTab(0);
			
			// background tab
			for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
				tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_sfondo);
			}
		}
	}
	
	/** Crea il dialog
	 * id = 0 dialog di acquisto
	 * id = 1 dialog "About"
	 * id = 2 dialog "Settings"
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		// These are managed dialogs: showDialog calls this method only the first time for a given
		// id and reuses the returned dialog afterwards. As a result, texts and radio states are
		// read once per id, not at every showing. An id other than 0, 1 or 2 matches no case and
		// returns null.
		AlertDialog dialog = null;
		AlertDialog.Builder builder;
		
		switch (id) {
		case 0:
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.buy);
			builder.setIcon(android.R.drawable.ic_lock_lock);
			// Cancelling is off and a key listener is set, so the dialog can be left only through
			// the two buttons or that key listener, each of which is given this activity.
			builder.setMessage(R.string.buymessage)
			       .setCancelable(false)
			       .setNegativeButton(R.string.dopo, new CancelAndFinishClickListener(this))
			       .setPositiveButton(R.string.compra, new PurchaseClickListener(this))
			       .setOnKeyListener(new ParentBackKeyListener(this));
			
			dialog = builder.create();
			break;
		case 1:
			builder = new AlertDialog.Builder(this);
			
	        // Mostro il dialog About e lo aggiungo ai managed dialog
	        Context mContext = getApplicationContext();
			
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
			// This reuses the dialog_default layout. The title is made visible, and the dialog_no
			// image becomes a second action with the site icon and label.
			View layout = inflater.inflate(R.layout.dialog_default, (ViewGroup) findViewById(R.id.dialog_default));
			
			final TextView textdialog = (TextView) layout.findViewById(R.id.textdialog);
	        final TextView titledialog = (TextView) layout.findViewById(R.id.titledialog);
	        final LinearLayout layout_default = (LinearLayout) layout.findViewById(R.id.dialog_default);
	        layout_default.setBackgroundResource(R.drawable.background_dialog_gray);
	        
	        titledialog.setVisibility(View.VISIBLE);
	        
	        Settings settings = Settings.getInstance();
	        
	        textdialog.setTypeface(settings.getFontNormal());
	        titledialog.setTypeface(settings.getFontNormal());
	    	
	        titledialog.setText(R.string.app_name);
	    	String aboutstring = getString(R.string.aboutstring);
	    	// The body is the about text, then a blank line, then the what's-new text.
	    	textdialog.setText(aboutstring + "\n\n" + getString(R.string.whatsnewtext));
	    	
	    	final ImageView dialog_ok = (ImageView) layout.findViewById(R.id.dialog_ok);
	        final ImageView dialog_no = (ImageView) layout.findViewById(R.id.dialog_no);
	        dialog_no.setImageDrawable(getResources().getDrawable(R.drawable.dialog_sito));

	    	final TextView textdialogok = (TextView) layout.findViewById(R.id.dialog_ok_testo);
	    	textdialogok.setTypeface(settings.getFontNormal());
	    	textdialogok.setVisibility(View.VISIBLE);

	    	final TextView textdialogno = (TextView) layout.findViewById(R.id.dialog_no_testo);
	    	textdialogno.setTypeface(settings.getFontNormal());
	    	textdialogno.setVisibility(View.VISIBLE);
	    	textdialogno.setText(mContext.getString(R.string.site));
	        
	        builder.setView(layout);
			// Unlike the settings dialog, this one can be closed with the back key.
			builder.setCancelable(true);
			dialog = builder.create();
	        // Both image listeners are attached after create() because each one receives the built
	        // dialog along with this activity.
	        dialog_ok.setOnClickListener(new ParentDismissListener(this, dialog));
	        dialog_ok.setBackgroundResource(R.drawable.custom_selector_background);
	        
	        dialog_no.setOnClickListener(new ParentWebsiteListener(this, dialog));
	        dialog_no.setVisibility(View.VISIBLE);
	        dialog_no.setBackgroundResource(R.drawable.custom_selector_background);
	        
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			
	        // Mostro il dialog Opzioni e lo aggiungo ai managed dialog
	        Context mContext2 = getApplicationContext();
			
			LayoutInflater inflater2 = (LayoutInflater) mContext2.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout2 = inflater2.inflate(R.layout.dialog_opzioni, (ViewGroup) findViewById(R.id.dialog_opzioni));
			
	        final TextView textdialog1 = (TextView) layout2.findViewById(R.id.textdialog1);
	        final TextView textdialog2 = (TextView) layout2.findViewById(R.id.textdialog2);
	        final TextView textdialog3 = (TextView) layout2.findViewById(R.id.textdialog3);
	        final TextView titledialog2 = (TextView) layout2.findViewById(R.id.titledialog);
	        
	        titledialog2.setVisibility(View.VISIBLE);
	        
	        Settings settings2 = Settings.getInstance();
	        
	        textdialog1.setTypeface(settings2.getFontNormal());
	        textdialog2.setTypeface(settings2.getFontNormal());
	        textdialog3.setTypeface(settings2.getFontNormal());
	        titledialog2.setTypeface(settings2.getFontNormal());
	    	
	        titledialog2.setText(R.string.settings);
	    	
	    	final ImageView dialog_ok2 = (ImageView) layout2.findViewById(R.id.dialog_ok);
	        
	        soundOnRadio = (RadioButton) layout2.findViewById(R.id.option1_1);
	        soundOffRadio = (RadioButton) layout2.findViewById(R.id.option1_2);
	        
	        speedSlowRadio = (RadioButton) layout2.findViewById(R.id.option2_1);
	        speedMediumRadio = (RadioButton) layout2.findViewById(R.id.option2_2);
	        speedFastRadio = (RadioButton) layout2.findViewById(R.id.option2_3);
	        
	        crowdLowRadio = (RadioButton) layout2.findViewById(R.id.option3_1);
	        crowdMediumRadio = (RadioButton) layout2.findViewById(R.id.option3_2);
	        crowdHighRadio = (RadioButton) layout2.findViewById(R.id.option3_3);
	        
	        soundOnRadio.setTypeface(settings2.getFontNormal());
	        soundOffRadio.setTypeface(settings2.getFontNormal());
	        
	        speedSlowRadio.setTypeface(settings2.getFontNormal());
	        speedMediumRadio.setTypeface(settings2.getFontNormal());
	        speedFastRadio.setTypeface(settings2.getFontNormal());
	        
	        crowdLowRadio.setTypeface(settings2.getFontNormal());
	        crowdMediumRadio.setTypeface(settings2.getFontNormal());
	        crowdHighRadio.setTypeface(settings2.getFontNormal());
	        
	        // When nothing has been saved yet, the defaults are sound 0, speed 2000 and crowd 1,
	        // which check on, medium and medium below.
	        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	        int suoni = preferences.getInt("SUONI", 0);
	        long velocita = preferences.getLong("VELOCITA_SCAMBIO", 2000L);
	        int tiforisultato = preferences.getInt("TIFO_PUBBLICO", 1);
	        
	        // 0 checks on; any other stored value checks off.
	        if (suoni == 0)
	        	soundOnRadio.setChecked(true);
			else
				soundOffRadio.setChecked(true);
	        
	        // Only an exact match of 3000 or 2000 picks slow or medium. Any other value, for
	        // example 1000 or 2500, falls through to fast.
	        if (velocita == 3000L)
	        	speedSlowRadio.setChecked(true);
			else if (velocita == 2000L)
				speedMediumRadio.setChecked(true);
			else
				speedFastRadio.setChecked(true);
	        
	        // 0 checks low and 1 checks medium; anything else, such as 2 or -1, checks high.
	        if (tiforisultato == 0)
	        	crowdLowRadio.setChecked(true);
			else if (tiforisultato == 1)
				crowdMediumRadio.setChecked(true);
			else
				crowdHighRadio.setChecked(true);
	        
	        builder.setView(layout2);
			// With cancelling off, the back key cannot close the settings dialog, so the OK
			// image's listener, which receives the dialog and this activity, is the way out.
			builder.setCancelable(false);
			dialog = builder.create();
	        dialog_ok2.setOnClickListener(new ParentSettingsSaveListener(this, dialog));
	    	dialog_ok2.setBackgroundResource(R.drawable.custom_selector_background);
			break;
		}
		
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// consumed stays true for the five handled items. Any other item id goes to super, and its
		// answer is returned.
		boolean consumed = true;
		
		switch (item.getItemId()) {
		case R.id.carriera:
			startActivity(new Intent(getApplicationContext(), Carriera.class));
			break;
		case R.id.opzioni:
			// Settings and about open through showDialog, so after the first time each reopens its
			// cached dialog rather than a freshly built one.
			showDialog(2);
			break;
		case R.id.about:
			showDialog(1);
			break;
		case R.id.quit:
			finish();
			break;
		case R.id.help:
			startActivity(new Intent(getApplicationContext(), Help.class));
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
		}
		
		return consumed;
	}

	@Override
	protected void onResume() {
		// Dopo la prima stagione mostro il dialog di acquisto
		if (DatabaseAccess.loadSeason() > 1)
			showDialog(0);
		
		super.onResume();
	}
}
