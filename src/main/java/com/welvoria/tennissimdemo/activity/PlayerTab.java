/*
 * Shows one tennis player's profile: name, level, ranking, surface ratings, ace and double-fault
 * counts, 24 round slots, tournament wins, fatigue, shot bars and experience. For player 193 it
 * also offers a level-up and a special bonus, which change that player's stats and save them
 * through DatabaseAccess. The screen is filled in two stages. showLoadPlayerDialog shows a wait
 * dialog and starts a worker thread, and that thread posts to a main-thread Handler, which runs
 * refreshTask and so populatePlayer. The PlayerTabReload flag in the Settings singleton decides
 * whether onResume starts this load; onCreate and onDestroy set the flag, and levelUp and
 * applyChoice call the loader directly after saving. setPointsLeftText keeps the level-up buttons
 * and labels in step with the point fields.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.LevelTables;
import com.welvoria.tennissimdemo.scoring.RoundInfo;

/**
 * Id 193 is treated as the user's own player throughout. It is the default id, the only player
 * levelUp and applyChoice change, and the only one for whom populatePlayer shows the level-up,
 * bonus and fatigue parts.
 */
public class PlayerTab extends Activity { 

	// loading
	AlertDialog loadingDialog =null;
	/**
	 * Holds the Runnable of the latest load. Each showLoadPlayerDialog call builds a new one, and
	 * its LOADPLAYER thread runs it.
	 */
	private Runnable loadTask;
	/**
	 * Read from the "from" extra in onCreate. It is 0 when the extra is absent. populatePlayer
	 * shows the previous button only when this is 1.
	 */
	private int launchSource;
	
	// level up: bottoni meno/più per ogni colpo
	ImageView forehandMinusButton;
	ImageView backhandMinusButton;
	ImageView serveMinusButton;
	ImageView volleyMinusButton;
	ImageView powerMinusButton;
	ImageView techMinusButton;
	ImageView forehandPlusButton;
	ImageView backhandPlusButton;
	ImageView servePlusButton;
	ImageView volleyPlusButton;
	ImageView powerPlusButton;
	ImageView techPlusButton;
	ImageView zeroPointsIcon;
	
	// level up: valore attuale e punti aggiunti per ogni colpo
	int forehandValue;
	/**
	 * levelUp adds the *Added counts to the saved stats. The *Value fields only decide, in
	 * setPointsLeftText, whether a shot's plus button is shown.
	 */
	int forehandAdded;
	int backhandValue;
	int backhandAdded;
	int serveValue;
	int serveAdded;
	int volleyValue;
	int volleyAdded;
	int powerValue;
	int powerAdded;
	int techValue;
	int techniqueAdded;
	
	// punti ancora da distribuire
	int pointsLeft;
	
	// level up: testi
	TextView pointsLeftText;
	TextView textFirst;
	TextView textSecond;
	TextView textThird;
	TextView textFourth;
	TextView textFifth;
	TextView textSixth;
	TextView forehandAddedText;
	TextView backhandAddedText;
	TextView serveAddedText;
	TextView volleyAddedText;
	TextView powerAddedText;
	TextView techniqueAddedText;
	
	// bonus speciale
	RadioButton radioFirst;
	RadioButton radioSecond;
	RadioButton radioThird;
	RadioButton radioFourth;
	RadioButton radioFifth;
	RadioButton radioSixth;
	
	/**
	 * Only passes the change on to the superclass. Nothing here rebuilds the views or reloads the
	 * player.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       

        // This layout is replaced when populatePlayer runs after the loading dialog. Until then
        // its views hold only their layout defaults.
        setContentView(R.layout.player);
        
        // The reload flag and shown player id are set on the shared singleton, so onResume and
        // onDestroy of any PlayerTab instance see the same values.
        Settings settings = Settings.getInstance();
        
		// Without events the activity finishes at once. On Android a finish() inside onCreate
		// skips onResume and goes to onDestroy, which still sets the reload flag.
		if (settings.getEvents()==null) 
			finish();
		else
		{
        
	        launchSource = getIntent().getIntExtra("from", 0);
			// Falls back to 193, the user's player, when the intent carries no id extra.
			int actualPlayer = getIntent().getIntExtra("id", 193);
			
			// From source 1 the id extra is passed to setShownPlayerId and the flag onResume reads is
			// set, so the loading dialog is shown and the view is filled.
			if (launchSource == 1)
			{
				settings.setShownPlayerId(actualPlayer);
				
				settings.setPlayerTabReload(true);
			}
			else
			{
				// The id extra is ignored on this path and player 193 is shown. The reload flag is
				// left as it is, so a load on resume depends on it already being true, as the
				// previous onDestroy leaves it.
				settings.setShownPlayerId(193);
				
				// tutorial
				if (!DatabaseAccess.isTutorialShown(1))
				{
					// This block runs only while DatabaseAccess reports tutorial 1 as not yet
					// shown. The dialog is inflated from dialog_tutorial and filled with the
					// tutorial2 title and text in the normal font.
					Context context = getApplicationContext();
					LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			        View layout = inflater.inflate(R.layout.dialog_tutorial,
			                                       (ViewGroup) findViewById(R.id.dialog_tutorial));
			        
			        final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.dialog_checkbox);
					final TextView text = (TextView) layout.findViewById(R.id.textdialog);
					final TextView title = (TextView) layout.findViewById(R.id.titledialog);
					final ImageView buttonOk = (ImageView) layout.findViewById(R.id.dialog_ok);
					
					checkBox.setTypeface(settings.getFontNormal());
					text.setTypeface(settings.getFontNormal());
					title.setTypeface(settings.getFontNormal());
					
					title.setText(context.getString(R.string.tutorial2));
					text.setText(context.getString(R.string.tutorial2_testo));
			        
			        AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setView(layout);
					
					final AlertDialog alertDialog = builder.create();
					// The OK listener receives this activity, the checkbox and the dialog, so it
					// can read the checkbox and close this dialog. With setCancelable(false)
					// below, the back key cannot close the dialog, which leaves OK as the way out.
					buttonOk.setOnClickListener(new PlayerTabDismissListener(this, checkBox, alertDialog));
					
			        buttonOk.setBackgroundResource(R.drawable.custom_selector_background);

					alertDialog.setCancelable(false);
					alertDialog.show();		
				}
				
			}
		}
        
	}
	
	/**
	 * Sets the shared reload flag, so the next PlayerTab created loads its player on its first
	 * onResume even when it was opened from a source other than 1.
	 */
	@Override
	protected void onDestroy() {
		// per il loading
		Settings.getInstance().setPlayerTabReload(true);
		
		super.onDestroy();
	}
	

    @Override
    protected void onResume()
    {
	    Settings settings = Settings.getInstance();

    	// Loads only when the flag is set, and clears it at once. Coming back from another
    	// activity or a dialog therefore does not reload; levelUp and applyChoice call
    	// showLoadPlayerDialog directly.
    	if (settings.isPlayerTabReload())
    	{
    		// The dialog goes up before super.onResume. The actual filling of the screen happens
    		// later on the main thread, once the worker started here posts its message.
    		showLoadPlayerDialog();
    		settings.setPlayerTabReload(false);
    	}
    	
    	super.onResume();
    }
    
    
	
	// mostra il dialog di loading
	final void showLoadPlayerDialog()
	{
		// msg-id
		final int MESSAGE_LOAD = 1;

		// The Runnable is built before the dialog so that its Handler field is created now, on the
		// calling thread. new Handler() binds to that thread's Looper, so handleMessage, and with
		// it populatePlayer, run on this thread and not on the worker. Callers must therefore be
		// on the main thread, which showing the dialog needs anyway.
		loadTask = new Runnable() {
	        // Runs on the LOADPLAYER thread. It spins until loadingDialog is non-null, then waits
	        // 500 ms so the dialog stays visible. After that it cancels the dialog, posts
	        // MESSAGE_LOAD to the handler and clears the field.
	        public void run() 
	        {
		        while (loadingDialog==null);
		        // Kept here, so a reload started meanwhile does not swap the dialog this worker closes.
		        final AlertDialog dialog = loadingDialog;

		        try {
					SystemClock.sleep(500);
				} catch (Exception e) {
				}   
		        
				// Cancels the dialog captured above, not whatever the field holds at this moment.
				dialog.cancel();	        	
		        // The refresh is posted rather than run here, because populatePlayer rebuilds
		        // views and must run on the handler's thread.
		        handlerLoad.sendEmptyMessage(MESSAGE_LOAD);   
		        
		        // Clears the shared field after use. A later showLoadPlayerDialog call assigns its
		        // new dialog before starting its own worker.
		        loadingDialog = null;
	        }	    

	    	// This field is initialised when the anonymous Runnable is constructed, so it uses the
	    	// caller's Looper. The no-argument Handler constructor needs the calling thread to
	    	// have a Looper, which the main thread has.
	    	private Handler handlerLoad = new Handler()
		    {
		        @Override
		        public void handleMessage(Message msg) 
		        {
		            super.handleMessage(msg);

		            // Any other message id is ignored. Only MESSAGE_LOAD triggers refreshTask,
		            // which rebuilds the whole screen for the id extra.
		            if (msg.what==MESSAGE_LOAD)
		            	refreshTask.run();
		        }            
		    };
		    
		};
			
		Context context = getApplicationContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_load_ind,
                                       (ViewGroup) findViewById(R.id.dialog_load_ind));
		
		// Only the wait text gets the app's normal font. The rest of dialog_load_ind keeps its
		// layout styling.
		TextView txt = (TextView)layout.findViewById(R.id.textwait);
		txt.setTypeface(Settings.getInstance().getFontNormal()); 
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		// Assigned before the worker starts, so the worker's wait loop normally ends at once. The
		// worker reads this field to find the dialog it must close.
		loadingDialog = builder.create();
		
		// Not cancellable, so the user cannot close it with back. The worker's cancel() is what
		// closes it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
		// faccio partire il Thread
    	Thread t = new Thread(null, loadTask, "LOADPLAYER");
    	// Started last, after the dialog is on screen. The thread is named LOADPLAYER, and the
    	// null group passed above places it in the default group.
    	t.start();
	}
	
	// aggiunge i punti distribuiti, sale di livello e salva
	void levelUp()
	{
		// Always loads player 193, whatever id this screen shows. The stats are changed on the
		// object RankingManager returns and then saved. For example, forehand 60 with
		// forehandAdded 3 is saved as 63.
		PlayerStats player = RankingManager.findPlayerById(193);
		
		// Raises the level by exactly one per call, even when the points would allow more. Each
		// *Added value is added to the current stat here with no limit; the limits exist only in
		// setPointsLeftText's button visibility.
		player.setLevel(player.getLevel() + 1);
		player.setForehand(player.getForehand() + forehandAdded);
		player.setBackhand(player.getBackhand() + backhandAdded);
		player.setServe(player.getServe() + serveAdded);
		player.setVolley(player.getVolley() + volleyAdded);
		player.setPower(player.getPower() + powerAdded);
		player.setTechnique(player.getTechnique() + techniqueAdded);
		
		// Flags the compare screen for rebuilding, then saves and reloads so the new level and
		// stats are shown.
		Settings.getInstance().setComparePlayersReload(true);
		DatabaseAccess.savePlayer(player);
		
		showLoadPlayerDialog();
	}
	
	// evidenzia lo slot attuale
	private void highlightSlot(int layoutId, int layoutSlot, int actualSlot)
	{
		// Paints the row green only when layoutSlot equals actualSlot and makes every other row
		// transparent. For example, with actualSlot 7 only the row passed 7 turns green. A slot
		// outside 1 to 24 leaves every row transparent.
		if (layoutSlot>=actualSlot && layoutSlot==actualSlot)
			findViewById(layoutId).setBackgroundColor(Color.GREEN);
		else
			findViewById(layoutId).setBackgroundColor(Color.TRANSPARENT);
	}
	
	// +3 al colpo scelto (1 dritto, 2 rovescio, 3 servizio, 4 volée, 5 potenza, altro tecnica)
	// e segna il primo bonus non ancora usato
	static void applyChoice(PlayerTab tab, int attribute)
	{
		// Always acts on player 193. Codes 1 to 5 match the order of the bonus dialog's options,
		// which BonusChoiceListener passes. Any other code, including 6, goes to technique.
		PlayerStats player = RankingManager.findPlayerById(193);
		
		// Each branch adds a flat 3 to one stat. For example, attribute 3 with serve 70 saves
		// serve 73.
		if (attribute == 1)
			player.setForehand(player.getForehand() + 3);
		else if (attribute == 2)
			player.setBackhand(player.getBackhand() + 3);
		else if (attribute == 3)
			player.setServe(player.getServe() + 3);
		else if (attribute == 4)
			player.setVolley(player.getVolley() + 3);
		else if (attribute == 5)
			player.setPower(player.getPower() + 3);
		else
			player.setTechnique(player.getTechnique() + 3);
		
		// Marks the first unused bonus, counting from index 0, which is the same order
		// populatePlayer checks. For example, marks {true,true,false,false,false} becomes
		// {true,true,true,false,false}. If every entry is already true, nothing is marked but the
		// stat still gets its +3. The flag is set in the array getMarks returns, before the player
		// is saved.
		boolean[] marks = player.getMarks();
		for (int n = 0; n < marks.length; n++)
		{
			if (!marks[n])
			{
				marks[n] = true;
				break;
			}
		}
		
		// Flags the compare screen, saves, and then reloads through the given tab, because this
		// static method has no activity of its own.
		Settings.getInstance().setComparePlayersReload(true);
		DatabaseAccess.savePlayer(player);
		
		tab.showLoadPlayerDialog();
	}
	
	// aggiorna testi e bottoni del dialog di level up
	void setPointsLeftText()
	{
		// Rules kept by the buttons: a shot can take at most 5 added points and none while its
		// shown value is 100 or more. No shot can take points once pointsLeft is 0, and minus
		// appears once a shot has any.
		pointsLeftText.setText("" + pointsLeft);
		
		// Only reads the view and point fields, so they must be assigned before the first call.
		// Each of the six shots follows the same two steps. First, minus and the "+n" label appear
		// only when points were added to that shot. Second, plus follows the rules above. For
		// example, with pointsLeft 2 and forehandAdded 5, forehand shows "+5" and its minus
		// button, but plus is hidden.
		if (forehandAdded > 0) {
			forehandMinusButton.setVisibility(View.VISIBLE);
			forehandAddedText.setText("+" + forehandAdded);
		}
		else {
			forehandMinusButton.setVisibility(View.INVISIBLE);
			forehandAddedText.setText("");
		}
		// The value test uses the stored value passed in the field, not value plus added points.
		// forehandValue 100 hides plus even with points left and nothing added yet.
		if (pointsLeft > 0 && forehandAdded < 5 && forehandValue < 100)
			forehandPlusButton.setVisibility(View.VISIBLE);
		else
			forehandPlusButton.setVisibility(View.INVISIBLE);
		
		if (backhandAdded > 0) {
			backhandMinusButton.setVisibility(View.VISIBLE);
			backhandAddedText.setText("+" + backhandAdded);
		}
		else {
			backhandMinusButton.setVisibility(View.INVISIBLE);
			backhandAddedText.setText("");
		}
		if (pointsLeft > 0 && backhandAdded < 5 && backhandValue < 100)
			backhandPlusButton.setVisibility(View.VISIBLE);
		else
			backhandPlusButton.setVisibility(View.INVISIBLE);
		
		if (serveAdded > 0) {
			serveMinusButton.setVisibility(View.VISIBLE);
			serveAddedText.setText("+" + serveAdded);
		}
		else {
			serveMinusButton.setVisibility(View.INVISIBLE);
			serveAddedText.setText("");
		}
		if (pointsLeft > 0 && serveAdded < 5 && serveValue < 100)
			servePlusButton.setVisibility(View.VISIBLE);
		else
			servePlusButton.setVisibility(View.INVISIBLE);
		
		if (volleyAdded > 0) {
			volleyMinusButton.setVisibility(View.VISIBLE);
			volleyAddedText.setText("+" + volleyAdded);
		}
		else {
			volleyMinusButton.setVisibility(View.INVISIBLE);
			volleyAddedText.setText("");
		}
		if (pointsLeft > 0 && volleyAdded < 5 && volleyValue < 100)
			volleyPlusButton.setVisibility(View.VISIBLE);
		else
			volleyPlusButton.setVisibility(View.INVISIBLE);
		
		if (powerAdded > 0) {
			powerMinusButton.setVisibility(View.VISIBLE);
			powerAddedText.setText("+" + powerAdded);
		}
		else {
			powerMinusButton.setVisibility(View.INVISIBLE);
			powerAddedText.setText("");
		}
		if (pointsLeft > 0 && powerAdded < 5 && powerValue < 100)
			powerPlusButton.setVisibility(View.VISIBLE);
		else
			powerPlusButton.setVisibility(View.INVISIBLE);
		
		if (techniqueAdded > 0) {
			techMinusButton.setVisibility(View.VISIBLE);
			techniqueAddedText.setText("+" + techniqueAdded);
		}
		else {
			techMinusButton.setVisibility(View.INVISIBLE);
			techniqueAddedText.setText("");
		}
		if (pointsLeft > 0 && techniqueAdded < 5 && techValue < 100)
			techPlusButton.setVisibility(View.VISIBLE);
		else
			techPlusButton.setVisibility(View.INVISIBLE);
		
		// conferma solo quando tutti i punti sono stati distribuiti
		if (pointsLeft == 0)
			zeroPointsIcon.setVisibility(View.VISIBLE);
		else
			zeroPointsIcon.setVisibility(View.GONE);
	}
    
    //	---------------------------------------------------------------------------------
	public final void populatePlayer(int playerId)
    {    			
		// Inflating the layout again replaces every view. All fonts, listeners, texts and
		// visibilities below are therefore set anew, and any text set only under a condition keeps
		// its layout default. This method runs on the main thread through refreshTask.
		setContentView(R.layout.player);
		
		// The same normal font from this singleton is applied to every label and value below,
		// including all 24 slot rows.
		Settings settings = Settings.getInstance();
	   
		((TextView)findViewById(R.id.nome)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.livello)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.livellocpu)).setTypeface(settings.getFontNormal()); 
		
		((TextView)findViewById(R.id.drittolabel)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.rovesciolabel)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.potenzalabel)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.serviziolabel)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.voleelabel)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.tecnicalabel)).setTypeface(settings.getFontNormal()); 

		((TextView)findViewById(R.id.punticlassificalabel)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.punticlassifica)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.posclassificalabel)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.posclassifica)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.punticlassificalabelcpu)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.punticlassificacpu)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.posclassificalabelcpu)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.posclassificacpu)).setTypeface(settings.getFontNormal());

		((TextView)findViewById(R.id.faticalabel)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.superpiu)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.superpiulabel)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.supermeno)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.supermenolabel)).setTypeface(settings.getFontNormal()); 

		((TextView)findViewById(R.id.vinteperselabel)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.vinteperse)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.vintepersezero)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.vinteperseuno)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.vintepersedue)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.vintepersetre)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.vintepersequattro)).setTypeface(settings.getFontNormal());
		
		((TextView)findViewById(R.id.torneilabel)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.vittorietorneilabel)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.torneitotalilabel)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.torneitotalivinti)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.cinquevinti)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.quattrovinti)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.trevinti)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.duevinti)).setTypeface(settings.getFontNormal()); 
		((TextView)findViewById(R.id.unovinti)).setTypeface(settings.getFontNormal());

		((TextView)findViewById(R.id.nomeslot)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.tiposlot)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot1)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot1)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot1)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot2)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot2)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot2)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot3)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot3)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot3)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot4)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot4)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot4)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot5)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot5)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot5)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot6)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot6)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot6)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot7)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot7)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot7)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot8)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot8)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot8)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot9)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot9)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot9)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot10)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot10)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot10)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot11)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot11)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot11)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot12)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot12)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot12)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot13)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot13)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot13)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot14)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot14)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot14)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot15)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot15)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot15)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot16)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot16)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot16)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot17)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot17)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot17)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot18)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot18)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot18)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot19)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot19)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot19)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot20)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot20)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot20)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot21)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot21)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot21)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot22)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot22)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot22)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot23)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot23)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot23)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.nomeslot24)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.turnoslot24)).setTypeface(settings.getFontNormal());
		((TextView)findViewById(R.id.puntislot24)).setTypeface(settings.getFontNormal());
		
		// Holds the same font as settings.getFontNormal(), kept in a local for the level-up and
		// bonus captions.
		Typeface def = settings.getFontNormal();
		
		// bottone:
		// - previous  
		final ImageView previous_button = (ImageView) findViewById(R.id.previous);
		
        // - level up
		final ImageView levelUp_button = (ImageView) findViewById(R.id.levelupimage);
        
        // - bonus
		final ImageView specialBonus_button = (ImageView) findViewById(R.id.bonusimage);
        

		((TextView)findViewById(R.id.leveluptesto)).setTypeface(def);
		((TextView)findViewById(R.id.bonustesto)).setTypeface(def);
		
		// ----------------------------------------------- setListener
        previous_button.setOnClickListener(new PlayerTabFinishListener(this));
        // The previous button finishes through PlayerTabFinishListener. It is made visible further
        // down only when launchSource is 1.
        previous_button.setBackgroundResource(R.drawable.custom_selector_background);

		
        // The level-up and bonus listeners receive this activity and their own button. Both
        // buttons stay hidden unless the player is 193 and a level-up or bonus is due, as decided
        // below.
        levelUp_button.setOnClickListener(new LevelUpDialogListener(this, levelUp_button));
        
        levelUp_button.setBackgroundResource(R.drawable.custom_selector_background);

        
        specialBonus_button.setOnClickListener(new BonusDialogListener(this, specialBonus_button));
        specialBonus_button.setBackgroundResource(R.drawable.custom_selector_background);

        
        // ----------------------------------------------- setValue
		PlayerStats player = RankingManager.findPlayerById(playerId);

		((TextView)findViewById(R.id.nome)).setText(player.getName() + " " + player.getSurname());
		
		// The level is read once and used for both level texts, the level-up and bonus checks and
		// the experience bar. It must be at least 1 when below 20, since the bar reads
		// EXPERIENCE[level-1].
		int level = player.getLevel();
		((TextView)findViewById(R.id.livello)).setText(getApplicationContext().getString(R.string.livello) + " " + level);
		((TextView)findViewById(R.id.livellocpu)).setText(getApplicationContext().getString(R.string.livello) + " " + level);
		
		((TextView)findViewById(R.id.punticlassifica)).setText(new Integer(player.getRanking()).toString());
		((TextView)findViewById(R.id.posclassifica)).setText(player.getPosition() + "°");
		
		((TextView)findViewById(R.id.punticlassificacpu)).setText(new Integer(player.getRanking()).toString());
		((TextView)findViewById(R.id.posclassificacpu)).setText(player.getPosition() + "°");
		
		((TextView)findViewById(R.id.superpiu)).setText(Dice.surfaceName(getApplicationContext(), player.getPositiveRating()));
		((TextView)findViewById(R.id.supermeno)).setText(Dice.surfaceName(getApplicationContext(), player.getNegativeRating()));
		((LinearLayout)findViewById(R.id.layoutsuperpiu)).setBackgroundResource(
				Dice.surfaceBackground(player.getPositiveRating()));		
		
		((LinearLayout)findViewById(R.id.layoutsupermeno)).setBackgroundResource(
				Dice.surfaceBackground(player.getNegativeRating()));

		((LinearLayout)findViewById(R.id.layoutrect)).setBackgroundResource(
				R.drawable.rett_bordo_bianco);	
		((LinearLayout)findViewById(R.id.layoutvittorie)).setBackgroundResource(
				R.drawable.rett_bordo_bianco);	
		((LinearLayout)findViewById(R.id.layoutrisultati)).setBackgroundResource(
				R.drawable.rett_bordo_bianco);	
		
		// 5 set : totale / [0,4]
		String total, type0, type1, type2, type3, type4;
		
		// Shows a dash instead of "0 / 0". Otherwise aces come first, so 12 aces and 3 double
		// faults give "12 / 3".
		if (player.getTotalAces()==0 && player.getTotalDoubleFaults()==0)
			total = "-";
		else
			total = player.getTotalAces() + " / " + player.getTotalDoubleFaults();
		
		// getAceCounts and getDoubleFaultCounts need at least 5 entries. Index i goes to the view
		// named with the i-th number word: 0 to vintepersezero, 1 to vinteperseuno, and so on up
		// to 4 to vintepersequattro.
		if (player.getAceCounts()[0]==0 && player.getDoubleFaultCounts()[0]==0)
			type0 = "-";
		else
			type0 = player.getAceCounts()[0] + " / " + player.getDoubleFaultCounts()[0];
		
		if (player.getAceCounts()[1]==0 && player.getDoubleFaultCounts()[1]==0)
			type1 = "-";
		else
			type1 = player.getAceCounts()[1] + " / " + player.getDoubleFaultCounts()[1];
		
		if (player.getAceCounts()[2]==0 && player.getDoubleFaultCounts()[2]==0)
			type2 = "-";
		else
			type2 = player.getAceCounts()[2] + " / " + player.getDoubleFaultCounts()[2];

		if (player.getAceCounts()[3]==0 && player.getDoubleFaultCounts()[3]==0)
			type3 = "-";
		else
			type3 = player.getAceCounts()[3] + " / " + player.getDoubleFaultCounts()[3];
		
		if (player.getAceCounts()[4]==0 && player.getDoubleFaultCounts()[4]==0)
			type4 = "-";
		else
			type4 = player.getAceCounts()[4] + " / " + player.getDoubleFaultCounts()[4];
		
		((TextView)findViewById(R.id.vinteperse)).setText(total);
		((TextView)findViewById(R.id.vintepersezero)).setText(type0);
		((TextView)findViewById(R.id.vinteperseuno)).setText(type1);
		((TextView)findViewById(R.id.vintepersedue)).setText(type2);
		((TextView)findViewById(R.id.vintepersetre)).setText(type3);
		((TextView)findViewById(R.id.vintepersequattro)).setText(type4);
		
		// 1
        RoundInfo slot = RankingManager.buildRoundInfo(getApplicationContext(), 1, playerId);
		
		((ImageView)findViewById(R.id.tiposlot1)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot1)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot1)).setText(slot.getPoints()+ "");
		// 2
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 2, playerId);

		((ImageView)findViewById(R.id.tiposlot2)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot2)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot2)).setText(slot.getPoints()+ "");
		// 3
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 3, playerId);

		((ImageView)findViewById(R.id.tiposlot3)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot3)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot3)).setText(slot.getPoints()+ "");
		// 4
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 4, playerId);

		((ImageView)findViewById(R.id.tiposlot4)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot4)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot4)).setText(slot.getPoints()+ "");
		// 5
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 5, playerId);

		((ImageView)findViewById(R.id.tiposlot5)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot5)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot5)).setText(slot.getPoints()+ "");
		// 6
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 6, playerId);

		((ImageView)findViewById(R.id.tiposlot6)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot6)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot6)).setText(slot.getPoints()+ "");
		// 7
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 7, playerId);

		((ImageView)findViewById(R.id.tiposlot7)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot7)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot7)).setText(slot.getPoints()+ "");
		// 8
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 8, playerId);

		((ImageView)findViewById(R.id.tiposlot8)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot8)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot8)).setText(slot.getPoints()+ "");
		// 9
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 9, playerId);

		((ImageView)findViewById(R.id.tiposlot9)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot9)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot9)).setText(slot.getPoints()+ "");
		// 10
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 10, playerId);

		((ImageView)findViewById(R.id.tiposlot10)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot10)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot10)).setText(slot.getPoints()+ "");
		// 11
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 11, playerId);

		((ImageView)findViewById(R.id.tiposlot11)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot11)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot11)).setText(slot.getPoints()+ "");
		// 12
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 12, playerId);

		((ImageView)findViewById(R.id.tiposlot12)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot12)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot12)).setText(slot.getPoints()+ "");
		// 13
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 13, playerId);

		((ImageView)findViewById(R.id.tiposlot13)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot13)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot13)).setText(slot.getPoints()+ "");
		// 14
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 14, playerId);

		((ImageView)findViewById(R.id.tiposlot14)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot14)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot14)).setText(slot.getPoints()+ "");
		// 15
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 15, playerId);

		((ImageView)findViewById(R.id.tiposlot15)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot15)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot15)).setText(slot.getPoints()+ "");
		// 16
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 16, playerId);

		((ImageView)findViewById(R.id.tiposlot16)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot16)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot16)).setText(slot.getPoints()+ "");
		// 17
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 17, playerId);

		((ImageView)findViewById(R.id.tiposlot17)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot17)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot17)).setText(slot.getPoints()+ "");
		// 18
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 18, playerId);

		((ImageView)findViewById(R.id.tiposlot18)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot18)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot18)).setText(slot.getPoints()+ "");
		// 19
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 19, playerId);

		((ImageView)findViewById(R.id.tiposlot19)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot19)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot19)).setText(slot.getPoints()+ "");
		// 20
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 20, playerId);

		((ImageView)findViewById(R.id.tiposlot20)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot20)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot20)).setText(slot.getPoints()+ "");
		// 21
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 21, playerId);

		((ImageView)findViewById(R.id.tiposlot21)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot21)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot21)).setText(slot.getPoints()+ "");
		// 22
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 22, playerId);

		((ImageView)findViewById(R.id.tiposlot22)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot22)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot22)).setText(slot.getPoints()+ "");
        // 23
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 23, playerId);

		((ImageView)findViewById(R.id.tiposlot23)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot23)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot23)).setText(slot.getPoints()+ "");
		// 24
        slot = RankingManager.buildRoundInfo(getApplicationContext(), 24, playerId);

		((ImageView)findViewById(R.id.tiposlot24)).setImageDrawable(getResources().getDrawable(slot.getIconId()));
		((TextView)findViewById(R.id.turnoslot24)).setText(slot.getRoundText());
		((TextView)findViewById(R.id.puntislot24)).setText(slot.getPoints()+ "");        
                
        
		// bottoni per livello e bonus
		boolean visible = false;
		
		// per il controllo del livello
		if (playerId==193 && Dice.levelForPoints(player.getPoints()) > level)
		{
			// Shown only for player 193 when Dice.levelForPoints of the points exceeds the stored
			// level. For example, if it returns 6 at level 5, the button appears. After levelUp
			// raises the level to 6, the reload hides it again unless the points give a higher
			// level.
			findViewById(R.id.levelupimage).setVisibility(View.VISIBLE);
			findViewById(R.id.leveluptesto).setVisibility(View.VISIBLE);
			
			visible = true;
		}
		else
		{
			findViewById(R.id.levelupimage).setVisibility(View.GONE);
			findViewById(R.id.leveluptesto).setVisibility(View.GONE);
		}
		
		if (playerId==193)
		{
	        // per il controllo del bonus
			boolean[] marks = player.getMarks();
			
	        // One more bonus is allowed every 4 levels, up to five. The button shows when any of
	        // the first min(level/4, 5) marks is false. For example, at level 9 only marks[0] and
	        // marks[1] count, so {true,false,...} shows it. At level 3 it is always hidden. The
	        // marks array needs 5 entries once level reaches 20.
	        if ((level>=4 && !marks[0]) ||
					(level>=8 && (!marks[0] || !marks[1])) ||
					(level>=12 && (!marks[0] || !marks[1] || !marks[2])) ||
					(level>=16 && (!marks[0] || !marks[1] || !marks[2] || !marks[3])) ||
					(level>=20 && (!marks[0] || !marks[1] || !marks[2] || !marks[3]
					 	|| !marks[4]))) {

				findViewById(R.id.bonusimage).setVisibility(View.VISIBLE);
				findViewById(R.id.bonustesto).setVisibility(View.VISIBLE);
				
				visible = true;
			}
			else {
				findViewById(R.id.bonusimage).setVisibility(View.GONE);
				findViewById(R.id.bonustesto).setVisibility(View.GONE);
			}
		}
		else
		{
			findViewById(R.id.bonusimage).setVisibility(View.GONE);
			findViewById(R.id.bonustesto).setVisibility(View.GONE);
		}
		
        // Player 193 gets the user caption, fatigue and level rows. Any other player gets the cpu
        // block instead, so each value written to both groups above is seen only once.
        if (playerId==193)
        {
        	// attributi condivisi
			findViewById(R.id.layoutcpu).setVisibility(View.GONE);
			findViewById(R.id.textgiocatore).setVisibility(View.VISIBLE);        

			// attributi esclusivi dell'utente
			findViewById(R.id.layoutfatica).setVisibility(View.VISIBLE);
			findViewById(R.id.layoutlivello).setVisibility(View.VISIBLE);        

			// The caption row is shown only when the level-up or bonus button was made visible
			// above.
			if (visible) // controlla se levelUp o bonus visibili
				findViewById(R.id.layoutlivellotesto).setVisibility(View.VISIBLE);
			else
				findViewById(R.id.layoutlivellotesto).setVisibility(View.GONE);     
        } 
		else
		{     
			// attributi condivisi
			findViewById(R.id.layoutcpu).setVisibility(View.VISIBLE);
			findViewById(R.id.textgiocatore).setVisibility(View.GONE);        

			// attributi esclusivi dell'utente
			findViewById(R.id.layoutfatica).setVisibility(View.GONE);
			findViewById(R.id.layoutlivello).setVisibility(View.GONE);        

			findViewById(R.id.layoutlivellotesto).setVisibility(View.GONE);        
		}       
    	
        
        // controllo previous
        if (launchSource == 1)
        	findViewById(R.id.previous).setVisibility(View.VISIBLE);
        else
        	findViewById(R.id.previous).setVisibility(View.GONE);

        // set progress bar
    	Rect rec;
    	int progressBarId;
		MyProgressBar mbar = (MyProgressBar)findViewById(R.id.faticaplayerbar);
        // The bounds are saved before the drawable is swapped and applied to the new one. Without
        // this, the freshly loaded drawable would not be drawn in the area the old one covered.
        rec = mbar.getProgressDrawable().getBounds();
        
		int val = player.getFatigue();

        // Fatigue colours: below 20 green, 20 to 34 yellow, 35 to 49 orange, 50 and above red. For
        // example, 34 is yellow and 35 is orange.
        if (val < 20)
        	progressBarId = R.drawable.progress_green;
        else if (val < 35)
        	progressBarId = R.drawable.progress_yellow;
        else  if (val < 50)
        	progressBarId = R.drawable.progress_orange;
        else
        	progressBarId = R.drawable.progress_red;
        
        mbar.setProgressDrawable(getResources().getDrawable(progressBarId));
        mbar.getProgressDrawable().setBounds(rec);
        // No maximum is set for the fatigue and stat bars, so each value is drawn against the
        // maximum the bar already has.
        mbar.setProgress(val);
        // Fatigue is shown as a percentage; the stat bars below show the raw value.
        mbar.setText(val + "%");		
        
		mbar = (MyProgressBar)findViewById(R.id.drittoplayerbar);
        rec = mbar.getProgressDrawable().getBounds();
        
		val = player.getForehand();
		
        // Stat bars take their colour from Dice.getDrawableResource instead of the fixed fatigue
        // thresholds.
        progressBarId = Dice.getDrawableResource(val);
        
        mbar.setProgressDrawable(getResources().getDrawable(progressBarId));
        mbar.getProgressDrawable().setBounds(rec);
        mbar.setProgress(val);
        mbar.setText(val + "");		
        
        
		mbar = (MyProgressBar)findViewById(R.id.rovescioplayerbar);
        rec = mbar.getProgressDrawable().getBounds();
        
		val = player.getBackhand();
		
        progressBarId = Dice.getDrawableResource(val);
        
        mbar.setProgressDrawable(getResources().getDrawable(progressBarId));
        mbar.getProgressDrawable().setBounds(rec);
        mbar.setProgress(val);
        mbar.setText(val + "");		
        

		mbar = (MyProgressBar)findViewById(R.id.voleeplayerbar);
        rec = mbar.getProgressDrawable().getBounds();
        
		val = player.getVolley();

		progressBarId = Dice.getDrawableResource(val);
        
        mbar.setProgressDrawable(getResources().getDrawable(progressBarId));
        mbar.getProgressDrawable().setBounds(rec);
        mbar.setProgress(val);
        mbar.setText(val + "");		
        		
		mbar = (MyProgressBar)findViewById(R.id.servizioplayerbar);
        rec = mbar.getProgressDrawable().getBounds();
        
		val = player.getServe();
		
        progressBarId = Dice.getDrawableResource(val);
        
        mbar.setProgressDrawable(getResources().getDrawable(progressBarId));
        mbar.getProgressDrawable().setBounds(rec);
        mbar.setProgress(val);
        mbar.setText(val + "");
        		
		mbar = (MyProgressBar)findViewById(R.id.tecnicaplayerbar);
        rec = mbar.getProgressDrawable().getBounds();
        
		val = player.getTechnique();
		
        progressBarId = Dice.getDrawableResource(val);
        
        mbar.setProgressDrawable(getResources().getDrawable(progressBarId));
        mbar.getProgressDrawable().setBounds(rec);
        mbar.setProgress(val);
        mbar.setText(val + "");		
                
        
		mbar = (MyProgressBar)findViewById(R.id.potenzaplayerbar);
        rec = mbar.getProgressDrawable().getBounds();
        
		val = player.getPower();
		
        progressBarId = Dice.getDrawableResource(val);
        
        mbar.setProgressDrawable(getResources().getDrawable(progressBarId));
        mbar.getProgressDrawable().setBounds(rec);
        mbar.setProgress(val);
        mbar.setText(val + "");
		
		mbar = (MyProgressBar)findViewById(R.id.esperienzabar);
        rec = mbar.getProgressDrawable().getBounds();
        
		// valori per il livello massimo
		int max = 20000;
		int prg = 20000;
		int target = 20000;
		
		// Levels 20 and above keep 20000 for max, progress and target, which fills the bar. Below
		// 20 the bar covers only the current level's band. For example, say EXPERIENCE[4] is 1000
		// and EXPERIENCE[5] is 1500. At level 5 with 1200 points this gives max 500, progress 200
		// and the text "1200 / 1500".
		if (level<20)
		{
			max = LevelTables.EXPERIENCE[level] - LevelTables.EXPERIENCE[level-1];
			prg = player.getPoints()-LevelTables.EXPERIENCE[level-1];
			target = LevelTables.EXPERIENCE[level];
		}
        				
		// Red once the points reach the next threshold, blue otherwise. At level 20 or above the
		// target is 20000, so only points above 20000 turn it red.
		if (player.getPoints()>=target && player.getPoints()!=20000)
			mbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_red));
		else
			mbar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_blu));
        
        mbar.getProgressDrawable().setBounds(rec);
        // The maximum is set before the progress so that the progress is measured against this
        // level's band.
        mbar.setMax(max);
        mbar.setProgress(prg);
        mbar.setText(getApplicationContext().getString(R.string.esp) + " " + player.getPoints()
        		 + " / " + target);
        
        // tornei vinti
        val = player.getTotalWinners();
        // Counts are written only when non-zero. At zero, each view keeps the text of the freshly
        // inflated layout.
        if (val!=0)
        	((TextView)findViewById(R.id.torneitotalivinti)).setText(new StringBuilder().append(val).toString());
       		
		int[] values = player.getWinnerCounts();
		
		// Needs at least 5 entries. Index 4 goes to cinquevinti, 3 to quattrovinti, 2 to trevinti,
		// 1 to duevinti and 0 to unovinti.
		if (values[4]!=0)
        	((TextView)findViewById(R.id.cinquevinti)).setText(new StringBuilder().append(values[4]).toString()); 		
		if (values[3]!=0)
        	((TextView)findViewById(R.id.quattrovinti)).setText(new StringBuilder().append(values[3]).toString());
		if (values[2]!=0)
        	((TextView)findViewById(R.id.trevinti)).setText(new StringBuilder().append(values[2]).toString());
		if (values[1]!=0)
        	((TextView)findViewById(R.id.duevinti)).setText(new StringBuilder().append(values[1]).toString());
		if (values[0]!=0)
        	((TextView)findViewById(R.id.unovinti)).setText(new StringBuilder().append(values[0]).toString());
		
		
		// evidenzia lo slot attuale
		int slotAttuale = DatabaseAccess.loadSlot();
		
		// Rows 1 to 24 were filled above from buildRoundInfo with these same numbers. The row
		// whose number equals the slot loaded from DatabaseAccess is the one highlighted.
		highlightSlot(R.id.layoutslot1, 1, slotAttuale);
		highlightSlot(R.id.layoutslot2, 2, slotAttuale);
		highlightSlot(R.id.layoutslot3, 3, slotAttuale);
		highlightSlot(R.id.layoutslot4, 4, slotAttuale);
		highlightSlot(R.id.layoutslot5, 5, slotAttuale);
		highlightSlot(R.id.layoutslot6, 6, slotAttuale);
		highlightSlot(R.id.layoutslot7, 7, slotAttuale);
		highlightSlot(R.id.layoutslot8, 8, slotAttuale);
		highlightSlot(R.id.layoutslot9, 9, slotAttuale);
		highlightSlot(R.id.layoutslot10, 10, slotAttuale);
		highlightSlot(R.id.layoutslot11, 11, slotAttuale);
		highlightSlot(R.id.layoutslot12, 12, slotAttuale);
		highlightSlot(R.id.layoutslot13, 13, slotAttuale);
		highlightSlot(R.id.layoutslot14, 14, slotAttuale);
		highlightSlot(R.id.layoutslot15, 15, slotAttuale);
		highlightSlot(R.id.layoutslot16, 16, slotAttuale);
		highlightSlot(R.id.layoutslot17, 17, slotAttuale);
		highlightSlot(R.id.layoutslot18, 18, slotAttuale);
		highlightSlot(R.id.layoutslot19, 19, slotAttuale);
		highlightSlot(R.id.layoutslot20, 20, slotAttuale);
		highlightSlot(R.id.layoutslot21, 21, slotAttuale);
		highlightSlot(R.id.layoutslot22, 22, slotAttuale);
		highlightSlot(R.id.layoutslot23, 23, slotAttuale);
		highlightSlot(R.id.layoutslot24, 24, slotAttuale);
	
    }
    
    // -----------      
    Runnable refreshTask = new Runnable()
	{	
		// Initialised with the activity, so the same instance is reused by every load. It runs on
		// the thread of the Handler built in showLoadPlayerDialog, which is the main thread that
		// called it.
		public void run() {
			// Rereads the id extra on every run, so the refresh shows the player the screen was
			// opened with, even after levelUp or applyChoice changed player 193.
			int actualPlayer = getIntent().getIntExtra("id", 193);
			populatePlayer(actualPlayer);
		}
	};

}
