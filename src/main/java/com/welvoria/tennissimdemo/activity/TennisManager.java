/*
 * Main menu activity for starting, loading and unlocking games. onCreate places a banner ad,
 * requires the EULA and stores the installed version code in default shared preferences, which
 * lets a what's-new dialog appear after an upgrade. It also loads two asset typefaces into the
 * Settings singleton and wires the four menu entries to listener objects. Loading goes through
 * showLoadGameDialog, which either lists the used save slots or passes slot 1 straight to
 * showLoadingDialog; that method runs TennisManagerStarter on a background thread behind a wait
 * dialog. onResume closes that dialog and clears loadShown, and both are shared between the load
 * path and the lifecycle.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.eula.Eula;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.custom.TextColorTouchListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class TennisManager extends Activity {
	/**
	 * Banner created and requested in onCreate and released in onDestroy before the superclass
	 * call.
	 */
	private AdView adView;
		
	/**
	 * Runnable of the most recent load; each call to showLoadingDialog overwrites it with a new
	 * TennisManagerStarter for the chosen slot.
	 */
	private Runnable loadTask;
	private AlertDialog loadDialog = null;
    /**
     * Set only on the direct slot-1 path of showLoadGameDialog and reset in onResume, so repeated
     * taps before the screen resumes start only one direct load.
     */
    boolean loadShown = false;
    
    /**
     * Shows a non-cancelable wait dialog and runs TennisManagerStarter for the given slot on a new
     * thread, keeping that work off the UI thread. Each call replaces loadDialog, and onResume
     * dismisses only the latest one.
     */
    final void showLoadingDialog(int slot) {
    	loadTask = new TennisManagerStarter(this,slot);
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_load_ind, (ViewGroup)findViewById(R.id.dialog_load_ind));
		TextView textwait = (TextView) layout.findViewById(R.id.textwait); 
		textwait.setTypeface(Settings.getInstance().getFontNormal());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
		loadDialog = builder.create();
		// With cancel disabled, back presses cannot close the wait dialog; it stays until the
		// dismiss in onResume.
		loadDialog.setCancelable(false);
		loadDialog.show();
		// The dialog is shown before the thread starts, so it is already on screen while the slot
		// loads.
		new Thread(null, loadTask, "RESUMEGAME").start();
    }

	/**
	 * Shows the saved slots to choose from; when only the first slot is in use
	 * it is loaded directly.
	 */
	static void showLoadGameDialog(TennisManager manager) {
		AlertDialog.Builder builder = new AlertDialog.Builder(manager);
		LayoutInflater inflater = (LayoutInflater) manager.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_radio, (ViewGroup) manager.findViewById(R.id.dialog_radio));
		TextView text = (TextView) layout.findViewById(R.id.textdialog);
		TextView title = (TextView) layout.findViewById(R.id.titledialog);
		title.setVisibility(View.VISIBLE);
		Settings settings = Settings.getInstance();
		text.setTypeface(settings.getFontNormal());
		title.setTypeface(settings.getFontNormal());
		title.setText(manager.getString(R.string.carica));
		text.setText(manager.getString(R.string.carica_dettagli));
		text.setVisibility(View.GONE);
		ImageView ok = (ImageView) layout.findViewById(R.id.dialog_ok);
		ImageView no = (ImageView) layout.findViewById(R.id.dialog_no);
		RadioButton option1 = (RadioButton) layout.findViewById(R.id.option1);
		RadioButton option2 = (RadioButton) layout.findViewById(R.id.option2);
		RadioButton option3 = (RadioButton) layout.findViewById(R.id.option3);
		option1.setTypeface(settings.getFontNormal());
		option2.setTypeface(settings.getFontNormal());
		option3.setTypeface(settings.getFontNormal());
		LinearLayout linear = (LinearLayout) layout.findViewById(R.id.dialog_radio);
		linear.setBackgroundResource(R.drawable.background_dialog_blu);
		builder.setView(layout);
		// The slot dialog has no cancel-by-back either; it closes only through the OK or the no
		// image listeners.
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		// The OK listener gets the dialog plus only the second and third radio buttons; slot
		// selection is resolved inside LoadSlotClickListener.
		ok.setOnClickListener(new LoadSlotClickListener(manager, option2, option3, dialog));
		ok.setBackgroundResource(R.drawable.custom_selector_background);
		no.setVisibility(View.VISIBLE);
		no.setOnClickListener(new LoadDialogCancelClickListener(manager, dialog));
		no.setBackgroundResource(R.drawable.custom_selector_background);

		// findMatchIdBySlot returns -1 for an empty slot. The radio option for an empty slot is
		// hidden and labelled with the vuoto string.
		int playerId1 = DatabaseAccess.findMatchIdBySlot(1);
		String label1;
		if (playerId1 != -1) {
			PlayerStats player = DatabaseAccess.loadPlayer(playerId1);
			// The label joins name, surname, level, ranking position with a degree sign and
			// season, each number after its localized caption; level 4 and position 12 give
			// "<name> <surname> - <livello> 4 - <pos> 12° - <anno> <season>".
			label1 = player.getName() + " " + player.getSurname() + " - "
					+ manager.getString(R.string.livello) + " " + player.getLevel() + " - "
					+ manager.getString(R.string.pos) + " " + player.getPosition() + "\u00b0 - "
					+ manager.getString(R.string.anno) + " " + DatabaseAccess.loadSeasonOf(playerId1);
			option1.setVisibility(View.VISIBLE);
		} else {
			label1 = manager.getString(R.string.vuoto);
			option1.setVisibility(View.GONE);
		}
		option1.setText(label1);

		// True only when slot 2 or slot 3 holds a save; slot 1 on its own never sets it.
		boolean otherSlots;
		int playerId2 = DatabaseAccess.findMatchIdBySlot(2);
		String label2;
		if (playerId2 != -1) {
			PlayerStats player = DatabaseAccess.loadPlayer(playerId2);
			label2 = player.getName() + " " + player.getSurname() + " - "
					+ manager.getString(R.string.livello) + " " + player.getLevel() + " - "
					+ manager.getString(R.string.pos) + " " + player.getPosition() + "\u00b0 - "
					+ manager.getString(R.string.anno) + " " + DatabaseAccess.loadSeasonOf(playerId2);
			option2.setVisibility(View.VISIBLE);
			otherSlots = true;
		} else {
			label2 = manager.getString(R.string.vuoto);
			option2.setVisibility(View.GONE);
			// Slot 3 below can still set this back to true: slot 2 empty and slot 3 used shows the
			// dialog with only the third option visible.
			otherSlots = false;
		}
		option2.setText(label2);

		int playerId3 = DatabaseAccess.findMatchIdBySlot(3);
		String label3;
		if (playerId3 != -1) {
			PlayerStats player = DatabaseAccess.loadPlayer(playerId3);
			label3 = player.getName() + " " + player.getSurname() + " - "
					+ manager.getString(R.string.livello) + " " + player.getLevel() + " - "
					+ manager.getString(R.string.pos) + " " + player.getPosition() + "\u00b0 - "
					+ manager.getString(R.string.anno) + " " + DatabaseAccess.loadSeasonOf(playerId3);
			option3.setVisibility(View.VISIBLE);
			otherSlots = true;
		} else {
			label3 = manager.getString(R.string.vuoto);
			option3.setVisibility(View.GONE);
		}
		option3.setText(label3);

		// When neither slot 2 nor slot 3 is in use, the dialog is built but never shown, and slot
		// 1 is loaded at once. loadShown blocks a second load until onResume clears it.
		if (otherSlots) {
			dialog.show();
		} else if (!manager.loadShown) {
			manager.loadShown = true;
			// Example: only slot 1 used gives otherSlots false, so the first call sets loadShown
			// and loads slot 1; a second call before onResume does nothing.
			manager.showLoadingDialog(1);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tennis);
		
	    
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		RelativeLayout relML = (RelativeLayout)findViewById(R.id.tennis_main);
		relML.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		
		// The EULA check runs right after the ad banner is added to the layout and before the
		// version bookkeeping.
		Eula.requireEula(this);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Missing key reads as true, so a fresh install takes the first-start branch.
		boolean isFirstStart = preferences.getBoolean("FIRST_START", true);
		int verCode;
		try {
			// If the package lookup throws NameNotFoundException, both version branches are
			// skipped and startup goes on to the fonts.
			verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			if (isFirstStart) {
				SharedPreferences.Editor eLoad = preferences.edit();
			    eLoad.putBoolean("FIRST_START", false);
			    eLoad.putInt("VERSIONE", verCode);
			    // On first start the current version is only recorded, so no what's-new dialog
			    // appears for a new install.
			    eLoad.commit();
			}else{
				int oldversion = preferences.getInt("VERSIONE",0);
				// A missing VERSIONE reads as 0. Example: stored 3, installed 4 stores 4 and shows
				// dialog 5 once; the next start finds 4 equal to 4 and stays silent.
				if (oldversion < verCode) {
					//aggiorna preference e manda messaggio
					preferences.edit().putInt("VERSIONE", verCode).commit();
					// Goes through the managed-dialog API, which builds the dialog via
					// onCreateDialog with id 5.
					showDialog(5);
				}
					
			}
		} catch (PackageManager.NameNotFoundException e1) {
		}
		
		Settings settings = Settings.getInstance();
		// Kept in a local so the same typeface is set on Settings and on all four menu entries.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/eightypercentcaps.ttf");
		settings.setFontNormal(font);
		settings.setFontBold(Typeface.createFromAsset(getAssets(), "fonts/LCD-BOLD.TTF"));
		
		TextView t = (TextView) findViewById(R.id.newgame);
		// Each menu entry gets a click listener for its action and a TextColorTouchListener for
		// touch feedback.
		t.setOnClickListener(new ChooseSlotClickListener(this));
		t.setOnTouchListener(new TextColorTouchListener());
		t.setTypeface(font);
		
		t = (TextView) findViewById(R.id.loadgame);
		t.setOnClickListener(new ManagerActionClickListener(this));
		t.setOnTouchListener(new TextColorTouchListener());
		t.setTypeface(font);
		
		t = (TextView) findViewById(R.id.sblocca);
		t.setOnClickListener(new ShowDialogClickListener(this));
		t.setOnTouchListener(new TextColorTouchListener());
		t.setTypeface(font);

		t = (TextView) findViewById(R.id.quit);
		t.setOnClickListener(new FinishClickListener2(this));
		t.setOnTouchListener(new TextColorTouchListener());
		t.setTypeface(font);
	}
	
	/**
	 * create dialog
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 builds the buy dialog and id 5 the what's-new dialog; any other id falls through
		// and returns null.
		AlertDialog dialog = null;
		switch(id) {
		case 0:
			AlertDialog.Builder adBuy = new AlertDialog.Builder(this);
			adBuy.setTitle(R.string.buy);
			adBuy.setIcon(android.R.drawable.ic_lock_lock);
			adBuy.setMessage(R.string.buymessage)
			.setCancelable(true)
			.setNegativeButton(R.string.dopo,new DialogCancelClickListener(this))
			.setPositiveButton(R.string.compra,new PositiveClickListener(this));
			dialog = adBuy.create();

			break;
		case 5:
			AlertDialog.Builder adbHD = new AlertDialog.Builder(this);
		
			LayoutInflater inflHDNews = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
			View layoutHD = inflHDNews.inflate(R.layout.dialog_default, (ViewGroup)findViewById(R.id.dialog_default));
			TextView textHD = (TextView) layoutHD.findViewById(R.id.textdialog ); 
			TextView titleHd = (TextView) layoutHD.findViewById(R.id.titledialog ); 
			LinearLayout linearHD = (LinearLayout)layoutHD.findViewById(R.id.dialog_default);

			linearHD.setBackgroundResource(R.drawable.background_dialog_gray);
			titleHd.setVisibility(View.VISIBLE);
			Settings settingsHD = Settings.getInstance();
			textHD.setTypeface(settingsHD.getFontNormal());
			titleHd.setTypeface(settingsHD.getFontNormal());
			titleHd.setText(R.string.whatsnew);
			textHD.setText(R.string.whatsnewtext);
			ImageView okHD = (ImageView) layoutHD.findViewById(R.id.dialog_ok);

			adbHD.setView(layoutHD);
			adbHD.setCancelable(true);
			dialog = adbHD.create();
			// The dialog is created before the OK listener so the listener can be given the
			// instance it will dismiss.
			okHD.setOnClickListener(new DialogDismissClickListener(this,dialog));
			okHD.setBackgroundResource(R.drawable.custom_selector_background);

			break;
		}
		return dialog;

	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
	
		TextView t = (TextView) findViewById(R.id.loadgame);
		// The load entry is visible only while DatabaseAccess reports stored events, checked again
		// on every resume.
		if (DatabaseAccess.hasEvents())
			t.setVisibility(View.VISIBLE);
		else
			t.setVisibility(View.GONE); 	
		
		// Only the latest wait dialog is referenced, so this closes the one from the last
		// showLoadingDialog call.
		if (loadDialog != null)
			loadDialog.dismiss();
	    // Clearing the flag allows the next direct slot-1 load.
	    loadShown=false;	
		super.onResume();
	}
	
	
}
