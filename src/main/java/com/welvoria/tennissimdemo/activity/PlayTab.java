/*
 * Builds a tab host with five tabs, each hosting its own activity, plus an options menu that
 * either opens managed dialogs or starts other activities. onCreate adds the tabs in a fixed order
 * and then reaches each tab's indicator view by its position to set the icon and background, so
 * the addTab order and the child indices must stay in step. onCreateDialog builds dialogs for ids
 * 1, 2 and 5, and the menu asks for ids 1 and 2 through showDialog. The options dialog reads three
 * values from the default SharedPreferences and keeps its radio buttons in fields of the activity.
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
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * 
 * Classe che realizza la TabActivity che gestisce il gioco.
 * Vengono aggiunte le TAB Match, Strategies, ComparePlayers,
 * Torneo e TorneoDue.
 */
public class PlayTab extends TabActivity {
	
	//Controlli di opzioni dialog
  	private RadioButton soundOnButton;
  	/**
  	 * These fields are filled only when dialog 2 is created, so they are null until the options
  	 * dialog is first built. They live on the activity rather than in locals, so they stay
  	 * reachable through the activity reference passed to PlayTabSaveSettingsListener.
  	 */
  	RadioButton soundOffButton;
  	private RadioButton speedSlowButton;
  	RadioButton speedMediumButton;
  	RadioButton speedFastButton;
  	private RadioButton crowdNoneButton;
  	RadioButton crowdMediumButton;
  	RadioButton crowdHighButton;

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {		
		super.onConfigurationChanged(newConfig);
	}	

	/**
	 * Viene realizzata la TabView settando le immagine di ogni etichetta.
	 */    
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.play);
        
        // When the shared Settings singleton holds no events, the activity finishes at once and no
        // tabs, icons or backgrounds are set up.
        if(Settings.getInstance().getEvents() == null) {
        	finish();
        } else {	
        	TabHost tabHost = getTabHost();		

        	// Match Stats
       	 	Intent intent10 = new Intent().setClass(this, Match.class);
       	 	// Each indicator gets an empty label and its icon is set later by position, so this
       	 	// tab is child 0 of the tab widget, Strategies is child 1, and so on.
       	 	tabHost.addTab(tabHost.newTabSpec("MatchTab").setIndicator("").setContent(intent10));    
        	// Strategies
       	 	Intent intent11 = new Intent().setClass(this, Strategies.class);
       	 	tabHost.addTab(tabHost.newTabSpec("Strategies").setIndicator("").setContent(intent11));
       	 	// Compare players
    		Intent intent12 = new Intent().setClass(this, ComparePlayers.class);
    		tabHost.addTab(tabHost.newTabSpec("ComparePlayers").setIndicator("").setContent(intent12));   
    		
    		Intent intent13 = new Intent().setClass(this, Torneo.class);
    		tabHost.addTab(tabHost.newTabSpec("Torneo").setIndicator("").setContent(intent13));   

    		Intent intent14 = new Intent().setClass(this, TorneoDue.class);
    		tabHost.addTab(tabHost.newTabSpec("TorneoDue").setIndicator("").setContent(intent14));   

       	 	// Indices 0 to 4 follow the addTab order above, so adding, removing or reordering a
       	 	// tab means changing these indices too. The null check skips any indicator that has no
       	 	// view with the platform icon id.
       	 	ImageView tab1 = (ImageView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.icon);
       	 	if(tab1!= null)
       	 		tab1.setImageDrawable(this.getResources().getDrawable(R.drawable.tab_partita));
       	 	ImageView tab2 = (ImageView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.icon);
       	 	if(tab2!= null)
       	 		tab2.setImageDrawable(this.getResources().getDrawable(R.drawable.tab_strategie));
       	 	ImageView tab3 = (ImageView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.icon);
       	 	if(tab3!= null)
       	 		tab3.setImageDrawable(this.getResources().getDrawable(R.drawable.tab_compara));		
       	 	ImageView tab4 = (ImageView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.icon);
       	 	if(tab4!= null)
       	 		tab4.setImageDrawable(this.getResources().getDrawable(R.drawable.tab_torneouno));		
       	 	ImageView tab5 = (ImageView) tabHost.getTabWidget().getChildAt(4).findViewById(android.R.id.icon);
       	 	if(tab5!= null)
       	 		tab5.setImageDrawable(this.getResources().getDrawable(R.drawable.tab_torneodue));	


            // Selects the Match tab, the first one added.
            tabHost.setCurrentTab(0);

            // This loop runs over however many indicators the widget actually holds, so unlike the
            // fixed indices of the icon block it adapts when the number of tabs changes.
            for ( int i = 0; i < tabHost.getTabWidget().getTabCount();  i++){
                tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_sfondodue);
            }            
        }

    }
    
    /**
	 * Vengono create le finestre About (1), Opzioni (2) e Novita' (5)
	 *
	 */
	protected Dialog onCreateDialog(int id) {		
		// For any id other than 1, 2 or 5, the switch falls to default and this null is returned.
		AlertDialog dialog = null;
		AlertDialog.Builder builder;
		Context mContext; 
		View layout;
		TextView text,titledialog;

		switch(id) {
		case 1:
			// create the AlertDialog object and return it
			builder = new AlertDialog.Builder(this);
			mContext = getApplicationContext();
			LayoutInflater inflater =(LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);

			layout = inflater.inflate(R.layout.dialog_default,(ViewGroup) findViewById(R.id.dialog_default));

			text = (TextView)  layout.findViewById(R.id.textdialog);
			titledialog = (TextView)  layout.findViewById(R.id.titledialog);

			LinearLayout li = (LinearLayout)layout.findViewById(R.id.dialog_default);
			li.setBackgroundResource(R.drawable.background_dialog_gray);

			titledialog.setVisibility(View.VISIBLE);

			Settings settings = Settings.getInstance();
			text.setTypeface(settings.getFontNormal());
			titledialog.setTypeface(settings.getFontNormal());

			titledialog.setText(R.string.app_name);
			String welcome = getString(R.string.aboutstring);
			// The About text is the about string, a blank line, then the what's-new text, so
			// dialogs 1 and 5 both show the same what's-new content.
			text.setText(welcome +"\n\n"+getString(R.string.whatsnewtext));

			
			ImageView bottonetornaindietro = (ImageView) layout.findViewById(R.id.dialog_ok);
			ImageView bottone = (ImageView) layout.findViewById(R.id.dialog_no);
			// The second button of the shared default layout is reused here as a website button,
			// with its own drawable and label.
			bottone.setImageDrawable(this.getResources().getDrawable(R.drawable.dialog_sito));
			
			TextView tornaindietrotesto = (TextView) layout.findViewById(R.id.dialog_ok_testo);
			tornaindietrotesto.setTypeface(settings.getFontNormal());
			tornaindietrotesto.setVisibility(View.VISIBLE);
			
			TextView tornaindietrosito  = (TextView) layout.findViewById(R.id.dialog_no_testo);
			tornaindietrosito.setTypeface(settings.getFontNormal());
			tornaindietrosito.setVisibility(View.VISIBLE);
			tornaindietrosito.setText(mContext.getString(R.string.site));

			builder.setView(layout);
			// Cancelable, so the back key can dismiss this dialog as well as its two buttons.
			builder.setCancelable(true);
			dialog = builder.create();

			// The listeners are attached only after create() because each one receives the built
			// dialog instance.
			bottonetornaindietro.setOnClickListener (new PlayTabDialogCloseListener(this,dialog));
			bottonetornaindietro.setBackgroundResource(R.drawable.custom_selector_background);	

			bottone.setOnClickListener (new PlayTabOpenWebsiteListener(this,dialog));	
			bottone.setVisibility(View.VISIBLE);
			bottone.setBackgroundResource(R.drawable.custom_selector_background);	

			break;
		// Activity caches managed dialogs by id, so this block runs the first time id 2 is shown.
		// Later showings reuse this dialog and the radio states set here until the dialog is
		// removed.
		case 2:
			// create the AlertDialog object and return it
			builder = new AlertDialog.Builder(this);		
			Context context = getApplicationContext();
			LayoutInflater inflater1 =(LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

			layout = inflater1.inflate(R.layout.dialog_opzioni,(ViewGroup) findViewById(R.id.dialog_opzioni));

			//Controlli di testo della dialog
			TextView dialogText1 = (TextView)  layout.findViewById(R.id.textdialog1);
			TextView dialogText2 = (TextView)  layout.findViewById(R.id.textdialog2);			
			TextView dialogText3 = (TextView)  layout.findViewById(R.id.textdialog3);
			TextView titledialogText = (TextView)  layout.findViewById(R.id.titledialog);

			titledialogText.setVisibility(View.VISIBLE);

			Settings settings1 = Settings.getInstance();
			dialogText1.setTypeface(settings1.getFontNormal());
			dialogText2.setTypeface(settings1.getFontNormal());
			dialogText3.setTypeface(settings1.getFontNormal());
			titledialogText.setTypeface(settings1.getFontNormal());
			titledialogText.setText(R.string.settings);

			//Bottone ok
			ImageView okbutton = (ImageView) layout.findViewById(R.id.dialog_ok);

			//Bottoni radio della dialog opzioni
			soundOnButton = (RadioButton) layout.findViewById(R.id.option1_1);
			soundOffButton = (RadioButton) layout.findViewById(R.id.option1_2);
			speedSlowButton = (RadioButton) layout.findViewById(R.id.option2_1);
			speedMediumButton = (RadioButton) layout.findViewById(R.id.option2_2);
			speedFastButton = (RadioButton) layout.findViewById(R.id.option2_3);
			crowdNoneButton = (RadioButton) layout.findViewById(R.id.option3_1);
			crowdMediumButton = (RadioButton) layout.findViewById(R.id.option3_2);
			crowdHighButton = (RadioButton) layout.findViewById(R.id.option3_3);
			
			soundOnButton.setTypeface(settings1.getFontNormal());
			soundOffButton.setTypeface(settings1.getFontNormal());
			speedSlowButton.setTypeface(settings1.getFontNormal());
			speedMediumButton.setTypeface(settings1.getFontNormal());
			speedFastButton.setTypeface(settings1.getFontNormal());
			crowdNoneButton.setTypeface(settings1.getFontNormal());
			crowdMediumButton.setTypeface(settings1.getFontNormal());
			crowdHighButton.setTypeface(settings1.getFontNormal());	

			//Prendo le preferenze dell'applicazione
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			// A missing key falls back to its default: sound 0, speed 2000 and crowd 1, which
			// check the on, medium and medium buttons. Sound 0 checks on, and any other value
			// checks off.
			int suoni = prefs.getInt("SUONI", 0);
			//Dalle preferenze prendo la velocita'
			long speed = prefs.getLong("VELOCITA_SCAMBIO", 2000);
			int tifo = prefs.getInt("TIFO_PUBBLICO",1);


			//Ora seleziono i radio relativi alle impostazioni salvate
			if(suoni == 0)
				soundOnButton.setChecked(true);
			else
				soundOffButton.setChecked(true);

			// Only 3000 and 2000 have their own buttons. Any other stored speed, for example 1000
			// or 2500, checks the fast button.
			if(speed == 3000)
				speedSlowButton.setChecked(true);
			else if(speed == 2000)
				speedMediumButton.setChecked(true);
			else
				speedFastButton.setChecked(true);

			// Crowd values 0 and 1 map to none and medium. Any other value, for example 2 or -1,
			// checks high.
			if(tifo == 0)
				crowdNoneButton.setChecked(true);
			else if(tifo == 1)
				crowdMediumButton.setChecked(true);
			else
				crowdHighButton.setChecked(true);			

			builder.setView(layout);
			// Not cancelable, so the back key cannot close it and the OK button listener is the
			// way out.
			builder.setCancelable(false);
			dialog = builder.create();

			// The listener gets this activity and the dialog, and the checked radio buttons are
			// held in the activity fields above.
			okbutton.setOnClickListener (new PlayTabSaveSettingsListener(this,dialog));	
			okbutton.setBackgroundResource(R.drawable.custom_selector_background);	

			break;
		case 5:
			// create the AlertDialog object and return it
			builder = new AlertDialog.Builder(this);
			mContext = getApplicationContext();
			LayoutInflater inflater2 =(LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);

			layout = inflater2.inflate(R.layout.dialog_default,(ViewGroup) findViewById(R.id.dialog_default));

			text = (TextView)  layout.findViewById(R.id.textdialog);
			titledialog = (TextView)  layout.findViewById(R.id.titledialog);

			LinearLayout li1 = (LinearLayout)layout.findViewById(R.id.dialog_default);
			li1.setBackgroundResource(R.drawable.background_dialog_gray);

			titledialog.setVisibility(View.VISIBLE);

			Settings settings2 = Settings.getInstance();
			text.setTypeface(settings2.getFontNormal());
			titledialog.setTypeface(settings2.getFontNormal());

			titledialog.setText(R.string.whatsnew);
			// Dialog 5 shows only the what's-new text under its own title, with a single OK
			// button.
			text.setText(R.string.whatsnewtext);

			//Bottone ok
			ImageView bottonetornaindietro1 = (ImageView) layout.findViewById(R.id.dialog_ok);			

			builder.setView(layout);
			builder.setCancelable(true);
			dialog = builder.create();

			bottonetornaindietro1.setOnClickListener (new PlayTabCancelListener(this,dialog));
			bottonetornaindietro1.setBackgroundResource(R.drawable.custom_selector_background);
			
			break;
		default:
		}

		return dialog;
	}
  
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The items come from menu_match. onOptionsItemSelected handles the ids opzioni, carriera,
        // about and help.
        inflater.inflate(R.menu.menu_match, menu);
        return true;
    }
    
    protected void onDestroy() {
		super.onDestroy();
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.opzioni:
                // showDialog calls onCreateDialog with id 2 only when no cached dialog exists for
                // that id, and otherwise shows the cached one.
                showDialog(2);
                return true;
            case R.id.carriera:
            	// The career and help screens are separate activities started on top of this one.
            	Intent i2  = new Intent(this.getApplicationContext(), Carriera.class);
                startActivity(i2);
                return true;
            case R.id.about:
            	showDialog(1);
                return true;
            case R.id.help:
            	Intent i1  = new Intent(this.getApplicationContext(), Help.class);
                startActivity(i1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
}
