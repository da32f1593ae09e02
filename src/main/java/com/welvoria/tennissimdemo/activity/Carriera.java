/*
 * Shows the career screen as a list. onCreate leaves at once when the shared Settings singleton
 * has no events; otherwise it binds a CareerAdapter that starts with an empty list, wires the back
 * image to a CarrieraFinishListener and gives the title and four column headers the normal font.
 * Each onResume shows a loading dialog the user cannot cancel and then runs the loader runnable on
 * a new background thread, so onCreate must have created that runnable first.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;

import java.util.ArrayList;

// Status della CARRIERA

public class Carriera extends ListActivity
{
    CareerAdapter adapter;
    ArrayList items;
    AlertDialog loadingDialog = null;
    Runnable uiUpdater = new CarrieraRefreshRunnable( this );
    private Runnable loader; // funzione caricamento 
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.carriera);
    	com.welvoria.tennissimdemo.model.Settings settings = com.welvoria.tennissimdemo.model.Settings.getInstance();
    	// Calling finish inside onCreate makes Android go straight to onDestroy without calling
    	// onResume, so the loader thread is never started with a null runnable.
    	if ( settings.getEvents() == null )
    	{
    		finish();
    		return;
    	}
    	adapter = new CareerAdapter(this, this, new ArrayList());
    	setListAdapter(adapter);
    	loader = new CarrieraLoadRunnable(this);
    	ImageView imageBack = (ImageView)findViewById(R.id.carriera_back);
    	imageBack.setOnClickListener( new CarrieraFinishListener(this) );
    	TextView textView = (TextView)findViewById(R.id.textcarriera);
    	TextView textGiocatore = (TextView)findViewById(R.id.giocatore_header);
    	TextView textClassPos = (TextView)findViewById(R.id.classpos_header);
    	TextView textClassPoints = (TextView)findViewById(R.id.classpunti_header);
    	TextView textAnno = (TextView)findViewById(R.id.anno_header);
    	textView.setTypeface( settings.getFontNormal() );
    	textGiocatore.setTypeface( settings.getFontNormal() );
    	textClassPos.setTypeface( settings.getFontNormal() );
    	textClassPoints.setTypeface( settings.getFontNormal() );
    	textAnno.setTypeface( settings.getFontNormal() );
    }

    @Override
    protected void onDestroy()
    {   
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
    	com.welvoria.tennissimdemo.model.Settings settings = com.welvoria.tennissimdemo.model.Settings.getInstance();
        // This runs on every resume, including returns from other screens, so each resume inflates
        // a new dialog and starts a new LOADCARRIERA thread.
        LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        View layout = inflater.inflate(R.layout.dialog_load_ind, (ViewGroup) findViewById(R.id.dialog_load_ind));	        
        TextView text = (TextView) layout.findViewById(R.id.textwait);
        text.setTypeface( settings.getFontNormal() );
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        loadingDialog = builder.create();
        // Because the dialog is not cancelable, the back key cannot close it; it stays up until
        // some code dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        new Thread( null, loader, "LOADCARRIERA" ).start();
        super.onResume();
    }
}
