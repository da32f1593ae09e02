/*
 * Shows the two players of the current match side by side, read from the Settings singleton.
 * onCreate only sets the layout and leaves when Settings has no events. onResume builds the screen
 * only while the shared comparePlayersReload flag is true, so the views are filled once per
 * instance, and onDestroy sets the flag again. Each row pairs a player-one view, a label and a
 * player-two view: text rows show level, position and the two surface ratings, and six skill rows
 * show a colored progress bar with its number. A single back press is swallowed and does not close
 * the screen.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.model.Match;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;

// Status del CONFRONTO

public class ComparePlayers
    extends Activity
{
    /**
     * Without events the activity finishes here and Android skips onResume, so the match data is
     * never read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compareplayers);
    	if ( Settings.getInstance().getEvents() == null )
    	{
    		finish();
    		return;
    	}
	}

    @Override
    protected void onDestroy()
    {
    	// Setting comparePlayersReload back to true makes the next ComparePlayers instance rebuild its screen
    	// on its first onResume.
    	Settings settings = Settings.getInstance();
    	settings.setComparePlayersReload(true);
        super.onDestroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		// Returning true for a back-key down with repeat count 0 consumes it, so an ordinary press
		// never starts the default back handling; only auto-repeated back events and all other
		// keys reach the superclass.
		if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
			return true;
		return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected void onResume()
	{
    	Settings appSettings = Settings.getInstance();
    	// comparePlayersReload works as a build-once flag. The screen is filled on the first resume and the
    	// flag is cleared at the end, so later resumes keep the current views until onDestroy sets
    	// it again.
    	if (appSettings.isComparePlayersReload())
		{
			// Setting the layout again replaces the views made in onCreate, so every findViewById
			// below must come after this call to get the views that will be filled.
			setContentView(R.layout.compareplayers);
	    	Settings settings = Settings.getInstance();
	    	TextView titolo = (TextView)findViewById(R.id.textcompara);
	    	titolo.setTypeface( settings.getFontNormal() );
	        // Each comparison row has a player-one view, a label and a player-two view; the six
	        // skill rows use MyProgressBar for the two player cells.
	        TextView nomeuno = (TextView)findViewById(R.id.comparanomeuno);
	        TextView nomelabel = (TextView)findViewById(R.id.comparanomelabel);
	        TextView nomedue = (TextView)findViewById(R.id.comparanomedue);
	        MyProgressBar dittouno = (MyProgressBar)findViewById(R.id.comparadrittouno);
	        TextView dittolabel = (TextView)findViewById(R.id.comparadrittolabel);
	        MyProgressBar dittodue = (MyProgressBar)findViewById(R.id.comparadrittodue);
	        MyProgressBar rovesciouno = (MyProgressBar)findViewById(R.id.compararovesciouno);
	        TextView rovesciolabel = (TextView)findViewById(R.id.compararovesciolabel);
	        MyProgressBar rovesciodue = (MyProgressBar)findViewById(R.id.compararovesciodue);
	        MyProgressBar potenzauno = (MyProgressBar)findViewById(R.id.comparapotenzauno);
	        TextView potenzalabel = (TextView)findViewById(R.id.comparapotenzalabel);
	        MyProgressBar potenzadue = (MyProgressBar)findViewById(R.id.comparapotenzadue);
	        MyProgressBar volleeuno = (MyProgressBar)findViewById(R.id.comparavoleeuno);
	        TextView volleelabel = (TextView)findViewById(R.id.comparavoleelabel);
	        MyProgressBar volleedue = (MyProgressBar)findViewById(R.id.comparavoleedue);
	        MyProgressBar servizouno = (MyProgressBar)findViewById(R.id.comparaserviziouno);
	        TextView servizolabel = (TextView)findViewById(R.id.comparaserviziolabel);
	        MyProgressBar servizodue = (MyProgressBar)findViewById(R.id.comparaserviziodue);
	        MyProgressBar tecnicauno = (MyProgressBar)findViewById(R.id.comparatecnicauno);
	        TextView tecnicalabel = (TextView)findViewById(R.id.comparatecnicalabel);
	        MyProgressBar tecnicadue = (MyProgressBar)findViewById(R.id.comparatecnicadue);
	        TextView livellouno = (TextView)findViewById(R.id.comparalivellouno);
	        TextView livellolabel = (TextView)findViewById(R.id.comparalivellolabel);
	        TextView livellodue = (TextView)findViewById(R.id.comparalivellodue);
	        TextView posuno = (TextView)findViewById(R.id.comparaposuno);
	        TextView poslabel = (TextView)findViewById(R.id.comparaposlabel);
	        TextView posdue = (TextView)findViewById(R.id.comparaposdue);
	        TextView suppiuuno = (TextView)findViewById(R.id.comparasuppiuuno);
	        TextView suppiulabel = (TextView)findViewById(R.id.comparasuppiulabel);
	        TextView suppiudue = (TextView)findViewById(R.id.comparasuppiudue);
	        TextView supmenouno = (TextView)findViewById(R.id.comparasupmenouno);
	        TextView supmenolabel = (TextView)findViewById(R.id.comparasupmenolabel);
	        TextView supmenodue = (TextView)findViewById(R.id.comparasupmenodue);	
			// Only TextViews get the normal font here; the skill bars show their numbers through
			// MyProgressBar.setText and keep whatever font that class uses.
			nomeuno.setTypeface( settings.getFontNormal() );
			nomelabel.setTypeface( settings.getFontNormal() );
			nomedue.setTypeface( settings.getFontNormal() );
			dittolabel.setTypeface( settings.getFontNormal() );
			rovesciolabel.setTypeface( settings.getFontNormal() );
			potenzalabel.setTypeface( settings.getFontNormal() );
			volleelabel.setTypeface( settings.getFontNormal() );
			servizolabel.setTypeface( settings.getFontNormal() );
			tecnicalabel.setTypeface( settings.getFontNormal() );
	        livellouno.setTypeface( settings.getFontNormal() );
	        livellolabel.setTypeface( settings.getFontNormal() );
	        livellodue.setTypeface( settings.getFontNormal() );
	        posuno.setTypeface( settings.getFontNormal() );
	        poslabel.setTypeface( settings.getFontNormal() );
	        posdue.setTypeface( settings.getFontNormal() );
	        suppiuuno.setTypeface( settings.getFontNormal() );
	        suppiulabel.setTypeface( settings.getFontNormal() );
	        suppiudue.setTypeface( settings.getFontNormal() );
	        supmenouno.setTypeface( settings.getFontNormal() );
	        supmenolabel.setTypeface( settings.getFontNormal() );
	        supmenodue.setTypeface( settings.getFontNormal() );	        
			
			// Player A always fills the first column and player B the second; getMatch must return
			// a match whenever the reload flag is set.
			Match currentMatch = settings.getMatch();
		    PlayerStats playerOne = currentMatch.getPlayerA();
		    PlayerStats playerTwo = currentMatch.getPlayerB();
			
		    // Level and position are shown as plain decimal text, e.g. a position of 12 shows as
		    // "12".
		    livellouno.setText( String.valueOf(playerOne.getLevel()) );
		    livellodue.setText( String.valueOf(playerTwo.getLevel()) );
		    posuno.setText( String.valueOf(playerOne.getPosition()) );
		    posdue.setText( String.valueOf(playerTwo.getPosition()) );
		    // Each player has a positive and a negative surface rating. One int picks both the
		    // cell's label from Dice.surfaceName and its background from Dice.surfaceBackground,
		    // so a cell's text and background come from the same value.
		    int ratingOne = playerOne.getPositiveRating();
		    int ratingTwo = playerTwo.getPositiveRating();
		    int ratingThree = playerOne.getNegativeRating();
		    int ratingFour = playerTwo.getNegativeRating();
		    suppiuuno.setText( Dice.surfaceName(getApplicationContext(), ratingOne) );
		    suppiudue.setText(Dice.surfaceName(getApplicationContext(), ratingTwo) );
		    supmenouno.setText(Dice.surfaceName(getApplicationContext(), ratingThree) );
		    supmenodue.setText(Dice.surfaceName(getApplicationContext(), ratingFour) );
		    suppiuuno.setBackgroundResource( Dice.surfaceBackground(ratingOne) );
		    suppiudue.setBackgroundResource( Dice.surfaceBackground(ratingTwo) );
		    supmenouno.setBackgroundResource( Dice.surfaceBackground(ratingThree) );
		    supmenodue.setBackgroundResource( Dice.surfaceBackground(ratingFour) );
		    // Names are shortened to the first letter of the first name, a dot, a space and the
		    // surname, e.g. first name "Nome" and surname "Cognome" become "N. Cognome"; charAt(0)
		    // needs a non-empty first name or it throws.
		    nomeuno.setText( new StringBuilder().append(playerOne.getName().charAt(0)).append('.').append(' ').append(playerOne.getSurname()).toString() );
		    nomedue.setText( new StringBuilder().append(playerTwo.getName().charAt(0)).append('.').append(' ').append(playerTwo.getSurname()).toString() );
		    // These four locals are reused for all twelve bars; each block below repeats the same
		    // five steps for one skill of one player.
		    MyProgressBar mpb;
		    Rect bounds;
		    int value;
		    int drawable;
		    mpb = dittouno;
		    // The current drawable's bounds are saved before the swap and copied onto the new
		    // drawable, so the replacement draws in the same rectangle as the one it replaces.
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerOne.getForehand();
		    // Dice.getDrawableResource maps the skill value to a drawable resource id, so the
		    // bar's look follows the value.
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    // PlayerStats.setForehand caps the value at 100 but sets no lower bound; the same
		    // number is used as the progress and drawn as text, e.g. 85 gives progress 85 and the
		    // label "85".
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    // Same steps for player two's forehand; the bounds are read from this bar's own
		    // drawable, not carried over from the first bar.
		    mpb = dittodue;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerTwo.getForehand();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    // Backhand row; PlayerStats.setBackhand caps it at 100, as with the forehand.
		    mpb = rovesciouno;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerOne.getBackhand();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    mpb = rovesciodue;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerTwo.getBackhand();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    // Power row, capped at 100 by PlayerStats.setPower.
		    mpb = potenzauno;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerOne.getPower();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    mpb = potenzadue;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerTwo.getPower();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    // Volley row, capped at 100 by PlayerStats.setVolley.
		    mpb = volleeuno;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerOne.getVolley();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    mpb = volleedue;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerTwo.getVolley();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    // Serve row, capped at 100 by PlayerStats.setServe.
		    mpb = servizouno;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerOne.getServe();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    mpb = servizodue;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerTwo.getServe();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    // Technique row, the last one, capped at 100 by PlayerStats.setTechnique.
		    mpb = tecnicauno;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerOne.getTechnique();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );		    
		    mpb = tecnicadue;
		    bounds = mpb.getProgressDrawable().getBounds();
		    value = playerTwo.getTechnique();
		    drawable = Dice.getDrawableResource(value);
		    mpb.setProgressDrawable( getResources().getDrawable( drawable ) );
		    mpb.getProgressDrawable().setBounds(bounds);
		    mpb.setProgress(value);
		    mpb.setText( new StringBuilder().append(value).toString() );
		    // If any step above throws, this line is not reached and the flag stays true, so the
		    // next resume tries the whole build again.
		    appSettings.setComparePlayersReload(false);
		}
		super.onResume();
	}
}
