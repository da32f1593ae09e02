package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.Settings;

import java.util.ArrayList;

/**
 * Classe che genera la TAB Standings
 * 
 */
public class StandingTab extends ListActivity {	
	private Runnable loadRunnable;
	ArrayList players;
	StandingAdapter adapter;

	Runnable refreshRunnable = new StandingUpdateRunnable(this);
	/**
	 * Assigned in onResume each time loading starts and null until then. It is a field so it stays
	 * reachable after onResume returns.
	 */
	AlertDialog loadingDialog = null;
	 	
	/**
	 * Viene richiamato come primo metodo quando la TAB diventa attiva
	 * - Viene caricato il Layout
	 * - Vengono istanziati tutti gli elementi del layout
	 */
	 public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
        setContentView(R.layout.standing);
		Settings settings = Settings.getInstance();
        
		// finish() inside onCreate leads straight to onDestroy without onResume, so the loading
		// thread never starts with an unassigned loadRunnable.
		if(settings.getEvents() == null) {
			finish();			
		} else {	
			// Starts empty so the list can be shown before any standings are loaded.
			this.adapter = new StandingAdapter(this,this,new ArrayList());
			setListAdapter(this.adapter);
			
	        loadRunnable = new StandingLoadRunnable(this);

	        //Definizioni della tab classifica
	        //myPlayerButton e topPlayerButton sono i pulsanti 
	        //alto e basso della classifica
	        ImageView myPlayerButton = (ImageView)findViewById(R.id.classmyplayer);
	        myPlayerButton.setOnClickListener(new StandingClickListener(this));  
	        myPlayerButton.setBackgroundResource(R.drawable.custom_selector_background);
	        
	        ImageView topPlayerButton = (ImageView)findViewById(R.id.classtopplayer);
	        topPlayerButton.setOnClickListener(new StandingPostClickListener(this));
	        topPlayerButton.setBackgroundResource(R.drawable.custom_selector_background);
	        //Ora imposto la tipografia della schermata
	        TextView titolo = (TextView) findViewById(R.id.textclassifica);
	        titolo.setTypeface(settings.getFontNormal());	    		  
	        
	        //Definisco la dialog relativa al primo tutorial di 
	        //Utilizzo della tabella classifica
	        boolean tutorial = DatabaseAccess.isTutorialShown(3);
	        if(!tutorial) {	        	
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

	        	titledialog.setText(mContext.getString(R.string.tutorial4));
	        	text.setText(mContext.getString(R.string.tutorial4_testo));

	        	// create the AlertDialog object and return it
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	builder.setView(layout);
	        	AlertDialog dialog = builder.create();
	        	
	        	//Definisci l'azione sul pulsante OK della dialog
	        	okbutton.setOnClickListener (new StandingDismissListener(this,dont,dialog));
	        	okbutton.setBackgroundResource(R.drawable.custom_selector_background);
	        	
	        	dialog.setCancelable(false);
	        	dialog.show();	        	
	        }        
		}
	}
	 
    protected void onDestroy() {    	  
		Settings settings = Settings.getInstance();
		// Re-arms the load flag so the next instance of this tab loads the standings again on its
		// first resume.
		settings.setStandingTabReload(true);
    	 
		super.onDestroy();
	}    
       
    @Override
	protected void onResume() {
    	
		Settings settings = Settings.getInstance();
		
		// standingTabReload works as a one-shot load flag in the shared Settings. It is cleared right
		// after loading starts, so later resumes skip loading until something sets it back to
		// true, as onDestroy does.
		if(settings.isStandingTabReload() == true) { 
			
			//Ora visualizzo la dialog di attesa 
	        Context mContext = getApplicationContext();
	        LayoutInflater inflater1 =(LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout = inflater1.inflate(R.layout.dialog_load_ind,(ViewGroup) findViewById(R.id.dialog_load_ind));
	        TextView attesa = (TextView) layout.findViewById(R.id.textwait);       
	        attesa.setTypeface(settings.getFontNormal());
	        
	        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);					        
	        builder1.setView(layout);	        
	        
	        //Faccio partire la dialog e il thread per il caricamento
	        loadingDialog = builder1.create();
	        // Not cancelable, so the back key cannot dismiss the wait dialog while loading runs.
	        loadingDialog.setCancelable(false);
	        loadingDialog.show();
	        
	        settings.setStandingTabReload(false);
	    	
	    	//Thread che effettua il caricamento della classifica
	    	Thread thread = new Thread(null, loadRunnable, "LOADSTANDINGS");
	    	thread.start();
	    }
		
		super.onResume();
	}   
}
