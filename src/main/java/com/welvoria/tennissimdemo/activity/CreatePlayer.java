/*
 * Builds the player-creation screen. It loads the create layout and applies the shared normal font
 * from the Settings singleton to every label, input and option. It preselects one option from each
 * id prefix and hands saving to a click listener on the finish label, together with the save slot
 * taken from the launching intent. Once the screen is set up, it inflates a tutorial layout into
 * an AlertDialog that cannot be cancelled and shows it straight away.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.TextColorTouchListener;
import com.welvoria.tennissimdemo.model.Settings;

public class CreatePlayer extends Activity {
	
	String firstName;
	String lastName;
	
	Runnable saveRunnable;
	AlertDialog dialog = null;
	
	/**
	 * The eight options are fields rather than locals, so they remain reachable after onCreate
	 * returns. The first four come from ids option1_1 to option1_4 and the last four from
	 * option2_1 to option2_4.
	 */
	RadioButton radioFirst;
	RadioButton radioSecond;
	RadioButton radioThird;
	RadioButton radioFourth;
	RadioButton radioFifth;
	RadioButton radioSixth;
	RadioButton radioSeventh;
	RadioButton radioEighth;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.create);
		
		final Settings settings = Settings.getInstance();
		// The slot is 1 when the launching intent carries no SAVE_SLOT extra. The only place it is
		// used in this class is the save listener built below.
		final int savesSlot = getIntent().getIntExtra("SAVE_SLOT", 1);
		final TextView textCreate = (TextView) findViewById(R.id.textcreate);
		final TextView textName = (TextView) findViewById(R.id.creanome);
		final TextView textSurname = (TextView) findViewById(R.id.creacognome);
		final TextView textSupUp = (TextView) findViewById(R.id.textsuppiu);
		final TextView textSupDown = (TextView) findViewById(R.id.textsupmeno);
		
		textCreate.setTypeface(settings.getFontNormal());
		textName.setTypeface(settings.getFontNormal());
		textSurname.setTypeface(settings.getFontNormal());
		textSupUp.setTypeface(settings.getFontNormal());
		textSupDown.setTypeface(settings.getFontNormal());
		
		final EditText editName = (EditText) findViewById(R.id.editnome);
		final EditText editSurname = (EditText) findViewById(R.id.editcognome);
		 
		editName.setTypeface(settings.getFontNormal());
		editSurname.setTypeface(settings.getFontNormal());
		
		final TextView textEnd = (TextView) findViewById(R.id.create);
		textEnd.setTypeface(settings.getFontNormal());
		
		radioFirst = (RadioButton) findViewById(R.id.option1_1);
		radioSecond = (RadioButton) findViewById(R.id.option1_2);
		radioThird = (RadioButton) findViewById(R.id.option1_3);
		radioFourth = (RadioButton) findViewById(R.id.option1_4);
		radioFifth = (RadioButton) findViewById(R.id.option2_1);
		radioSixth = (RadioButton) findViewById(R.id.option2_2);
		radioSeventh = (RadioButton) findViewById(R.id.option2_3);
		radioEighth = (RadioButton) findViewById(R.id.option2_4);
		
		// One option per id prefix starts checked, option1_1 and option2_2, so each set already
		// has a choice before the user touches anything.
		radioFirst.setChecked(true);
		radioSixth.setChecked(true);
		
		radioFirst.setTypeface(settings.getFontNormal());
		radioSecond.setTypeface(settings.getFontNormal());
		radioThird.setTypeface(settings.getFontNormal());
		radioFourth.setTypeface(settings.getFontNormal());
		radioFifth.setTypeface(settings.getFontNormal());
		radioSixth.setTypeface(settings.getFontNormal());
		radioSeventh.setTypeface(settings.getFontNormal());
		radioEighth.setTypeface(settings.getFontNormal());
				
		// Touch and click are handled by separate listeners on the same label. The save listener
		// is given this activity, the label itself and the slot number.
		textEnd.setOnTouchListener(new TextColorTouchListener());
		textEnd.setOnClickListener(new CreatePlayerSaveListener(this, textEnd, savesSlot));
		
		// Mostro il Tutorial
        Context mContext = getApplicationContext();
		
		// The tutorial layout is inflated with the application context's inflater, with a root
		// looked up in the current content view. Its checkbox is hidden below, so only the title,
		// the text and the OK image remain visible.
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_tutorial, (ViewGroup) findViewById(R.id.dialog_tutorial));
		
		final CheckBox dialog_checkbox = (CheckBox) layout.findViewById(R.id.dialog_checkbox);
        final TextView textdialog = (TextView) layout.findViewById(R.id.textdialog);
        final TextView titledialog = (TextView) layout.findViewById(R.id.titledialog);
        
        final ImageView dialog_ok = (ImageView) layout.findViewById(R.id.dialog_ok);
        
        dialog_checkbox.setVisibility(View.GONE);
        
        textdialog.setTypeface(settings.getFontNormal());
        titledialog.setTypeface(settings.getFontNormal());
    	
        titledialog.setText(mContext.getString(R.string.tutorial1));
    	textdialog.setText(mContext.getString(R.string.tutorial1_testo));
        
        // The OK image's listener is attached after create() because it needs the built dialog
        // instance, which it receives along with this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);
        final AlertDialog dialog = builder.create();
		dialog_ok.setOnClickListener(new CreatePlayerDismissListener(this, dialog));
		dialog_ok.setBackgroundResource(R.drawable.custom_selector_background);
		
		// With cancelling turned off, the back key cannot close the tutorial, so the OK image's
		// listener is the way out.
		dialog.setCancelable(false);
		
		dialog.show();
	}

	@Override
	protected void onResume() {
		// Se il dialog e' ancora attivo lo chiudo
		if (dialog != null)
			dialog.dismiss();
		
		super.onResume();
	}
}
