/*
 * Runs the match screen: it shows the scoreboard, the statistics table, a stamina bar and the play
 * controls for the current match, all taken from the Settings singleton and from the active
 * bracket found in the loaded save slot. onCreate binds every view (many into static fields), sets
 * the surface colours and wires the buttons to listener and runnable objects that hold this
 * activity. refreshDisplay redraws everything from settings.getMatch(). onResume calls it only
 * while the matchReload flag is set, and onDestroy sets that flag again. The waiting flag picks
 * between the play and stop control states, and the previous* texts let each redraw highlight the
 * score cells that changed.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.MatchStats;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Named like the model class com.welvoria.tennissimdemo.model.Match, so that class must be written
 * with its full name inside this activity.
 */
public class Match extends Activity {

	/**
	 * The score views are static, so each onCreate overwrites them and any code in the package can
	 * reach the screen's latest views.
	 */
	static TextView points1;
	static TextView points2;
	static TextView set1Player1;
	static TextView set1Player2;
	static TextView set2Player1;
	static TextView set2Player2;
	static TextView set3Player1;
	static TextView set3Player2;
	static TextView set4Player1;
	static TextView set4Player2;
	static TextView set5Player1;
	static TextView set5Player2;
	private static TextView matchPoints;
	private static TextView matchName;
	private static TextView matchUno;
	private static TextView matchDue;
	private static TextView matchTre;
	private static TextView matchQuattro;
	private static TextView matchCinque;
	private static TextView player1Name;
	private static TextView player2Name;
	private static ImageView serveIcon1;
	private static ImageView serveIcon2;
	private static TextView eventName;
	private static TextView eventScore;
	static TextView eventGame;
	private static TextView statPlayerA;
	private static TextView statPlayerB;
	private static TextView statAcesA;
	private static TextView statAcesB;
	private static TextView statDoubleFaultsA;
	private static TextView statDoubleFaultsB;
	private static TextView statErrorsA;
	private static TextView statErrorsB;
	private static TextView statWinnersA;
	private static TextView statWinnersB;
	private static TextView statBreakPointsA;
	private static TextView statBreakPointsB;
	private static TextView statReturnsA;
	private static TextView statReturnsB;
	private static TextView statServiceA;
	private static TextView statServiceB;
	private static TextView statTotalA;
	private static TextView statTotalB;
	private static TextView statAces;
	private static TextView statDoubleFaults;
	private static TextView statErrors;
	private static TextView statWinners;
	private static TextView statBreak;
	private static TextView statReturns;
	private static TextView statService;
	private static TextView statTotal;

	/**
	 * Shared by every instance. Runnables posted here run on the thread that loaded the class.
	 */
	static Handler handler = new Handler();
	/**
	 * Built in onCreate, unlike the runnables created with the field initialisers below.
	 */
	Runnable completeRunnable;
	Runnable finishRunnable = new MatchFinishRunnable(this);
	Runnable resetRunnable;
	Runnable progressRunnable = new MatchProgressRunnable(this);
	/**
	 * onPause removes this runnable from the handler when a pause happens while waiting is true.
	 */
	Runnable resumeRunnable = new MatchRefreshRunnable(this);

	/**
	 * refreshDisplay posts this runnable after each redraw, after a delay taken from the stored
	 * exchange speed.
	 */
	private Runnable resetBackgroundRunnable = new MatchResetBackgroundRunnable(this);
	/**
	 * Percent shown on the stamina bar at the last redraw. The bar's drawable is replaced only
	 * when the percent differs from it.
	 */
	private int lastProgress = 0;
	/**
	 * Cell texts from the previous refreshDisplay. Until the first redraw they stay null, and
	 * while any of them is null no highlight is drawn.
	 */
	private CharSequence previousPoints1;
	private CharSequence previousPoints2;
	private CharSequence previousSet1Player1;
	private CharSequence previousSet1Player2;
	private CharSequence previousSet2Player1;
	private CharSequence previousSet2Player2;
	private CharSequence previousSet3Player1;
	private CharSequence previousSet3Player2;
	private CharSequence previousSet4Player1;
	private CharSequence previousSet4Player2;
	private CharSequence previousSet5Player1;
	private CharSequence previousSet5Player2;
	private AdView adView;
	private TextView closeText;
	private TextView nextRoundText;
	private TextView stopText;
	private TextView endMatchText;
	private TextView playText;
	private ImageView playButton;
	private ImageView stopButton;
	private ImageView endMatchButton;
	private ImageView star3Button;
	private ImageView star2Button;
	private ImageView star1Button;
	private ImageView star0Button;
	private Button pointAButton;
	private Button pointBButton;
	ImageView closeButton;
	ImageView nextRoundButton;
	/**
	 * True while play is running. refreshDisplay then shows the stop state, and onPause cancels
	 * resumeRunnable and clears the flag.
	 */
	boolean waiting = false;
	/**
	 * Kept so that onDestroy can dismiss the tutorial if the screen goes away while it is open.
	 */
	AlertDialog tutorialDialog = null;
	AlertDialog infoDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match);

		Settings settings = Settings.getInstance();

		// Without events there is nothing to show, so the activity closes before any view is bound
		// or the ad view is made.
		if (settings.getEvents() == null) {
			finish();
			return;
		}

		// Pubblicita
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// The ad banner is appended to the same root layout that later gets the surface-coloured
		// border.
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.layoutmatch);
		adContainer.addView(adView);
		adView.setGravity(Gravity.CENTER);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);

		player1Name = (TextView) findViewById(R.id.giocatore1);
		player2Name = (TextView) findViewById(R.id.giocatore2);
		serveIcon1 = (ImageView) findViewById(R.id.serv1);
		serveIcon2 = (ImageView) findViewById(R.id.serv2);
		points1 = (TextView) findViewById(R.id.pts1);
		points2 = (TextView) findViewById(R.id.pts2);
		set1Player1 = (TextView) findViewById(R.id.set1_1);
		set1Player2 = (TextView) findViewById(R.id.set1_2);
		set2Player1 = (TextView) findViewById(R.id.set2_1);
		set2Player2 = (TextView) findViewById(R.id.set2_2);
		set3Player1 = (TextView) findViewById(R.id.set3_1);
		set3Player2 = (TextView) findViewById(R.id.set3_2);
		set4Player1 = (TextView) findViewById(R.id.set4_1);
		set4Player2 = (TextView) findViewById(R.id.set4_2);
		set5Player1 = (TextView) findViewById(R.id.set5_1);
		set5Player2 = (TextView) findViewById(R.id.set5_2);
		matchPoints = (TextView) findViewById(R.id.matchpts);
		matchName = (TextView) findViewById(R.id.matchnome);
		matchUno = (TextView) findViewById(R.id.matchuno);
		matchDue = (TextView) findViewById(R.id.matchdue);
		matchTre = (TextView) findViewById(R.id.matchtre);
		matchQuattro = (TextView) findViewById(R.id.matchquattro);
		matchCinque = (TextView) findViewById(R.id.matchcinque);
		TextView resistenza = (TextView) findViewById(R.id.resistenzatesto);
		resistenza.setTypeface(settings.getFontNormal());
		TextView impegno = (TextView) findViewById(R.id.impegnotesto);
		impegno.setTypeface(settings.getFontNormal());
		nextRoundText = (TextView) findViewById(R.id.prossimoturnotesto);
		closeText = (TextView) findViewById(R.id.closetesto);
		
		CareerEntry bracket = TournamentHandler
				.findActiveBracket(DatabaseAccess.loadSlot());
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutmatch);

		// Despite its name, this local holds the surface code. Code 1 gives a green border, 2 grey
		// and 3 blue, and any other value falls through to red.
		int points = bracket.getSurface();
		if (points == 1) {
			layout.setBackgroundResource(R.drawable.rett_bianco_bordo_verde);
		} else if (points == 2) {
			layout.setBackgroundResource(R.drawable.rett_bianco_bordo_grigio);
		} else if (points == 3) {
			layout.setBackgroundResource(R.drawable.rett_bianco_bordo_blu);
		} else {
			layout.setBackgroundResource(R.drawable.rett_bianco_bordo_rosso);
		}

		LinearLayout scoreboardLayout = (LinearLayout) findViewById(R.id.scoreboard);
		// The scoreboard background also comes from the surface, through Dice.surfaceBackground.
		scoreboardLayout.setBackgroundResource(Dice
				.surfaceBackground(bracket.getSurface()));

		// Only when the bracket's points value is 4 do the fourth and fifth set headers get
		// labels. Otherwise they keep the text set in the layout.
		if (bracket.getPoints() == 4) {
			matchQuattro.setText("4");
			matchCinque.setText("5");
		}

		player1Name.setTypeface(settings.getFontBold());
		player2Name.setTypeface(settings.getFontBold());
		points1.setTypeface(settings.getFontBold());
		points2.setTypeface(settings.getFontBold());
		set1Player1.setTypeface(settings.getFontBold());
		set1Player2.setTypeface(settings.getFontBold());
		set2Player1.setTypeface(settings.getFontBold());
		set2Player2.setTypeface(settings.getFontBold());
		set3Player1.setTypeface(settings.getFontBold());
		set3Player2.setTypeface(settings.getFontBold());
		set4Player1.setTypeface(settings.getFontBold());
		set4Player2.setTypeface(settings.getFontBold());
		set5Player1.setTypeface(settings.getFontBold());
		set5Player2.setTypeface(settings.getFontBold());
		matchPoints.setTypeface(settings.getFontBold());
		matchName.setTypeface(settings.getFontBold());
		matchUno.setTypeface(settings.getFontBold());
		matchDue.setTypeface(settings.getFontBold());
		matchTre.setTypeface(settings.getFontBold());
		matchQuattro.setTypeface(settings.getFontBold());
		matchCinque.setTypeface(settings.getFontBold());
		eventScore = (TextView) findViewById(R.id.evpunteggio);
		eventGame = (TextView) findViewById(R.id.evgiocata);
		eventName = (TextView) findViewById(R.id.nomeevento);
		eventName.setTypeface(settings.getFontNormal());

		playText = (TextView) findViewById(R.id.playtesto);
		stopText = (TextView) findViewById(R.id.stoptesto);
		endMatchText = (TextView) findViewById(R.id.finepartitatesto);
		playText.setTypeface(settings.getFontNormal());
		stopText.setTypeface(settings.getFontNormal());
		endMatchText.setTypeface(settings.getFontNormal());
		eventScore.setTypeface(settings.getFontNormal());
		eventGame.setTypeface(settings.getFontNormal());
		nextRoundText.setTypeface(settings.getFontNormal());
		closeText.setTypeface(settings.getFontNormal());

		playButton = (ImageView) findViewById(R.id.play);
		playButton.setBackgroundResource(R.drawable.custom_selector_background);
		stopButton = (ImageView) findViewById(R.id.stop);
		stopButton.setBackgroundResource(R.drawable.custom_selector_background);
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setBackgroundResource(R.drawable.custom_selector_background);
		nextRoundButton = (ImageView) findViewById(R.id.prossimoturno);
		nextRoundButton
				.setBackgroundResource(R.drawable.custom_selector_background);
		endMatchButton = (ImageView) findViewById(R.id.finepartita);
		endMatchButton
				.setBackgroundResource(R.drawable.custom_selector_background);
		star3Button = (ImageView) findViewById(R.id.matchstella3);
		star3Button.setBackgroundResource(R.drawable.custom_selector_background);
		star2Button = (ImageView) findViewById(R.id.matchstella2);
		star2Button.setBackgroundResource(R.drawable.custom_selector_background);
		star1Button = (ImageView) findViewById(R.id.matchstella1);
		star1Button.setBackgroundResource(R.drawable.custom_selector_background);
		star0Button = (ImageView) findViewById(R.id.matchstella0);
		star0Button.setBackgroundResource(R.drawable.custom_selector_background);
		star0Button.setBackgroundResource(R.drawable.custom_selector_background);

		// Each new match screen starts at effort level 2 before any star button is pressed.
		settings.setEffort(2);
		star3Button.setOnClickListener(new MatchStarsLevel3Listener(this));

		star2Button.setOnClickListener(new MatchStarsLevel2Listener(this));

		star1Button.setOnClickListener(new MatchStarsLevel1Listener(this));

		star0Button.setOnClickListener(new MatchStarsLevel0Listener(this));

		pointAButton = (Button) findViewById(R.id.puntoA);

		pointBButton = (Button) findViewById(R.id.puntoB);

		pointAButton.setOnClickListener(new MatchPlayListener(this));

		pointBButton.setOnClickListener(new StepClickListener(this));

		// Starting state: play-point is enabled, the stop button shows the play icon and is
		// enabled, end-match is enabled, and close and next-round are hidden.
		setControlsState(true, 0, true, false, false);

		playButton.setOnClickListener(new DelayedTickClickListener(this));

		stopButton.setOnClickListener(new ToggleSwapClickListener(this));

		closeButton.setOnClickListener(new CloseProgressClickListener(this));

		nextRoundButton.setOnClickListener(new NextTurnClickListener(this));

		endMatchButton.setOnClickListener(new MatchSkipClickListener(this));

		// The remaining runnables are made here, after every listener has been attached.
		completeRunnable = new MatchCompleteRunnable(this);

		resetRunnable = new MatchResetRunnable(this);

		statPlayerA = (TextView) findViewById(R.id.statgiocatorea);
		statPlayerB = (TextView) findViewById(R.id.statgiocatoreb);
		statAcesA = (TextView) findViewById(R.id.statacea);
		statAcesB = (TextView) findViewById(R.id.stataceb);
		statDoubleFaultsA = (TextView) findViewById(R.id.statdoppifallia);
		statDoubleFaultsB = (TextView) findViewById(R.id.statdoppifallib);
		statErrorsA = (TextView) findViewById(R.id.staterroria);
		statErrorsB = (TextView) findViewById(R.id.staterrorib);
		statWinnersA = (TextView) findViewById(R.id.statvincentia);
		statWinnersB = (TextView) findViewById(R.id.statvincentib);
		statBreakPointsA = (TextView) findViewById(R.id.statbreaka);
		statBreakPointsB = (TextView) findViewById(R.id.statbreakb);
		statReturnsA = (TextView) findViewById(R.id.statretea);
		statReturnsB = (TextView) findViewById(R.id.statreteb);
		statServiceA = (TextView) findViewById(R.id.statservizioa);
		statServiceB = (TextView) findViewById(R.id.statserviziob);
		statTotalA = (TextView) findViewById(R.id.stattotalia);
		statTotalB = (TextView) findViewById(R.id.stattotalib);

		statAces = (TextView) findViewById(R.id.statace);
		statDoubleFaults = (TextView) findViewById(R.id.statdoppifalli);
		statErrors = (TextView) findViewById(R.id.staterrori);
		statWinners = (TextView) findViewById(R.id.statvincenti);
		statBreak = (TextView) findViewById(R.id.statbreak);
		statReturns = (TextView) findViewById(R.id.statrete);
		statService = (TextView) findViewById(R.id.statservizio);
		statTotal = (TextView) findViewById(R.id.stattotali);

		TextView statistiche = (TextView) findViewById(R.id.matchstatistiche);

		statPlayerA.setTypeface(settings.getFontNormal());
		statPlayerB.setTypeface(settings.getFontNormal());
		statAcesA.setTypeface(settings.getFontNormal());
		statAcesB.setTypeface(settings.getFontNormal());
		statDoubleFaultsA.setTypeface(settings.getFontNormal());
		statDoubleFaultsB.setTypeface(settings.getFontNormal());
		statErrorsA.setTypeface(settings.getFontNormal());
		statErrorsB.setTypeface(settings.getFontNormal());
		statWinnersA.setTypeface(settings.getFontNormal());
		statWinnersB.setTypeface(settings.getFontNormal());
		statBreakPointsA.setTypeface(settings.getFontNormal());
		statBreakPointsB.setTypeface(settings.getFontNormal());
		statReturnsA.setTypeface(settings.getFontNormal());
		statReturnsB.setTypeface(settings.getFontNormal());
		statServiceA.setTypeface(settings.getFontNormal());
		statServiceB.setTypeface(settings.getFontNormal());
		statTotalA.setTypeface(settings.getFontNormal());
		statTotalB.setTypeface(settings.getFontNormal());
		statAces.setTypeface(settings.getFontNormal());
		statDoubleFaults.setTypeface(settings.getFontNormal());
		statErrors.setTypeface(settings.getFontNormal());
		statWinners.setTypeface(settings.getFontNormal());
		statBreak.setTypeface(settings.getFontNormal());
		statReturns.setTypeface(settings.getFontNormal());
		statService.setTypeface(settings.getFontNormal());
		statTotal.setTypeface(settings.getFontNormal());
		statistiche.setTypeface(settings.getFontNormal());

		// The tutorial appears until DatabaseAccess records index 4 as shown.
		if (!DatabaseAccess.isTutorialShown(4)) {
			Context context = getApplicationContext();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			// The dialog layout is inflated with the application context. Its views are then
			// styled, and the builder is made with the activity.
			View dialogLayout = inflater.inflate(R.layout.dialog_tutorial,
					(ViewGroup) findViewById(R.id.dialog_tutorial));

			final CheckBox checkBox = (CheckBox) dialogLayout
					.findViewById(R.id.dialog_checkbox);
			final TextView text = (TextView) dialogLayout
					.findViewById(R.id.textdialog);
			final TextView title = (TextView) dialogLayout
					.findViewById(R.id.titledialog);
			ImageView button = (ImageView) dialogLayout
					.findViewById(R.id.dialog_ok);

			checkBox.setTypeface(settings.getFontNormal());
			text.setTypeface(settings.getFontNormal());
			title.setTypeface(settings.getFontNormal());

			title.setText(context.getString(R.string.tutorial5));
			text.setText(context.getString(R.string.tutorial5_testo));

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(dialogLayout);

			final AlertDialog dialog = builder.create();
			tutorialDialog = dialog;

			// This listener receives the checkbox and the dialog, so its own code decides whether
			// the tutorial is marked as shown and when the dialog closes.
			button.setOnClickListener(new MatchCheckClickListener(this, checkBox, dialog));

			button
					.setBackgroundResource(R.drawable.custom_selector_background);
			// Not cancelable, so the back key or a tap outside cannot close the dialog; only the
			// OK button's listener can.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	/**
	 * Sets the five controls at once. pAB enables the play-point button. stopBT 0 gives an enabled
	 * play icon, 1 a disabled play icon, and any other value an enabled stop icon. endMatch
	 * enables the end-match button. closeBT and prosTurno show the close and next-round buttons
	 * with their captions, or hide them entirely with GONE.
	 */
	final void setControlsState(boolean pAB, int stopBT, boolean endMatch,
			boolean closeBT, boolean prosTurno) {
		if (pAB) {
			playButton.setEnabled(true);
			playButton.setImageDrawable(getResources().getDrawable(
					R.drawable.match_playpoint));
		} else {
			playButton.setEnabled(false);
			playButton.setImageDrawable(getResources().getDrawable(
					R.drawable.match_playpoint_desel));
		}
		// Both 0 and 1 show the play caption. Only the stop icon state switches the caption to the
		// stop string.
		if (stopBT == 0) {
			stopButton.setImageDrawable(getResources().getDrawable(
					R.drawable.match_play));
			stopButton.setEnabled(true);
			stopText.setText(getApplicationContext().getString(R.string.gioca));
		} else if (stopBT == 1) {
			stopButton.setImageDrawable(getResources().getDrawable(
					R.drawable.match_play_desel));
			stopButton.setEnabled(false);
			stopText.setText(getApplicationContext().getString(R.string.gioca));
		} else {
			stopButton.setImageDrawable(getResources().getDrawable(
					R.drawable.match_stop));
			stopButton.setEnabled(true);
			stopText.setText(getApplicationContext().getString(R.string.stop));
		}
		if (endMatch) {
			endMatchButton.setEnabled(true);
			endMatchButton.setImageDrawable(getResources().getDrawable(
					R.drawable.match_end));
		} else {
			endMatchButton.setEnabled(false);
			endMatchButton.setImageDrawable(getResources().getDrawable(
					R.drawable.match_end_desel));
		}
		if (closeBT) {
			closeButton.setEnabled(true);
			closeButton.setVisibility(View.VISIBLE);
			closeText.setVisibility(View.VISIBLE);
		} else {
			closeButton.setEnabled(false);
			closeButton.setVisibility(View.GONE);
			closeText.setVisibility(View.GONE);
		}
		if (prosTurno) {
			nextRoundButton.setEnabled(true);
			nextRoundButton.setVisibility(View.VISIBLE);
			nextRoundText.setVisibility(View.VISIBLE);
		} else {
			nextRoundButton.setEnabled(false);
			nextRoundButton.setVisibility(View.GONE);
			nextRoundText.setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the whole screen from Settings and the current match. It ends by posting
	 * resetBackgroundRunnable, so every call schedules one more run of it.
	 */
	final void refreshDisplay() {
		// Every cell is cleared first. Sets not yet reached therefore stay blank, because the code
		// below fills only sets up to the current one.
		points1.setText("");
		points2.setText("");
		set1Player1.setText("");
		set1Player2.setText("");
		set2Player1.setText("");
		set2Player2.setText("");
		set3Player1.setText("");
		set3Player2.setText("");
		set4Player1.setText("");
		set4Player2.setText("");
		set5Player1.setText("");
		set5Player2.setText("");
		eventScore.setText("");
		eventGame.setText("");

		Settings settings = Settings.getInstance();
		// The model class shares this activity's simple name, so it is written out in full.
		com.welvoria.tennissimdemo.model.Match match = settings.getMatch();
		// Names are shown as the first letter of the first name, a dot and the surname.
		player1Name.setText(match.getPlayerA().getName().charAt(0) + ". "
				+ match.getPlayerA().getSurname());
		player2Name.setText(match.getPlayerB().getName().charAt(0) + ". "
				+ match.getPlayerB().getSurname());
		eventScore.setText(settings.getScoreDetail().getText(getApplicationContext()));
		String score = settings.getPointResult().getText(getApplicationContext());
		MatchStats stats = match.getStats();
		eventGame.setText(score);
		// An empty result leaves the previous background in place. Green marks a point the human won
		// and yellow one the human lost.
		if (!score.equals("")) {
			if (stats.isPointWonByHuman())
				eventGame.setBackgroundColor(Color.rgb(0, 200, 0));
			else
				eventGame.setBackgroundColor(Color.YELLOW);
		}

		// First server 0 puts the ball icon on the first player's row. Any other value puts it on
		// the second row.
		if (stats.getFirstServer() == 0) {
			serveIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.match_ball));
			serveIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.match_no));
		} else {
			serveIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.match_no));
			serveIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.match_ball));
		}

		// The current set is 1-based and indexes a 0-based array, so set 1 reads getSets()[0].
		int set = stats.getCurrentSet();
		// Outside a tie break the game score texts are shown. During a tie break the numeric
		// tie-break points are shown instead.
		if (!stats.getSets()[set - 1].isTieBreak()) {
			points1.setText(stats.getSets()[set - 1].getGameScore().getPlayer0Score());
			points2.setText(stats.getSets()[set - 1].getGameScore().getPlayer1Score());
		} else {
			points1.setText(new Integer(stats.getSets()[set - 1].getTieBreakScore().getPlayer0Points())
					.toString());
			points2.setText(new Integer(stats.getSets()[set - 1].getTieBreakScore().getPlayer1Points())
					.toString());
		}
		set1Player1.setText(new Integer(stats.getSets()[0].getPlayer0Games()).toString());
		set1Player2.setText(new Integer(stats.getSets()[0].getPlayer1Games()).toString());

		// Set k's columns are filled only once the current set is past k minus 1. In set 3,
		// columns 1 to 3 are filled and columns 4 and 5 stay blank from the clearing above.
		if (set > 1) {
			set2Player1.setText(new Integer(stats.getSets()[1].getPlayer0Games()).toString());
			set2Player2.setText(new Integer(stats.getSets()[1].getPlayer1Games()).toString());
		}

		if (set > 2) {
			set3Player1.setText(new Integer(stats.getSets()[2].getPlayer0Games()).toString());
			set3Player2.setText(new Integer(stats.getSets()[2].getPlayer1Games()).toString());
		}
		if (set > 3) {
			set4Player1.setText(new Integer(stats.getSets()[3].getPlayer0Games()).toString());
			set4Player2.setText(new Integer(stats.getSets()[3].getPlayer1Games()).toString());
		}

		if (set > 4) {
			set5Player1.setText(new Integer(stats.getSets()[4].getPlayer0Games()).toString());
			set5Player2.setText(new Integer(stats.getSets()[4].getPlayer1Games()).toString());
		}

		CareerEntry bracket = TournamentHandler
				.findActiveBracket(DatabaseAccess.loadSlot());

		// When the match is over, the winner is whoever won the last point.
		if (match.isFinished()) {
			boolean isWinner;
			int winner = settings.getMatch().getStats()
					.getLastPointWinner();
			// The human won if the last point went to a side that is not computer-controlled.
			isWinner = winner == 0
					&& !settings.getMatch().getPlayerA().isComputer()
					|| winner == 1
					&& !settings.getMatch().getPlayerB().isComputer();
			// Final state: play-point and end-match are disabled, the stop button shows a disabled
			// play icon and close is shown. Next-round is shown only for a human win when
			// getTournaments() is below getRounds() minus 1. With 5 rounds, a value of 3 shows it
			// (3 < 4) and a value of 4 does not.
			setControlsState(false, 1, false, true,
					bracket.getTournaments() < (bracket.getRounds() - 1) && isWinner);
			waiting = false;

			// The winner's row gets the ok icon in place of the serve ball. A winner value of 0
			// marks the first row and any other value marks the second.
			if (winner == 0) {
				serveIcon1.setImageDrawable(getResources().getDrawable(
						R.drawable.match_ok));
				serveIcon2.setImageDrawable(getResources().getDrawable(
						R.drawable.match_no));
			} else {
				serveIcon2.setImageDrawable(getResources().getDrawable(
						R.drawable.match_ok));
				serveIcon1.setImageDrawable(getResources().getDrawable(
						R.drawable.match_no));
			}
		} else {
			// While waiting, play-point and end-match are disabled and the stop icon is shown.
			// Otherwise the starting control state is restored.
			setControlsState(!waiting, waiting ? 2 : 0, !waiting, false, false);
		}

		statPlayerA.setText("");
		statPlayerB.setText("");
		statAcesA.setText("");
		statAcesB.setText("");
		statDoubleFaultsA.setText("");
		statDoubleFaultsB.setText("");
		statErrorsA.setText("");
		statErrorsB.setText("");
		statWinnersA.setText("");
		statWinnersB.setText("");
		statBreakPointsA.setText("");
		statBreakPointsB.setText("");
		statReturnsA.setText("");
		statReturnsB.setText("");
		statServiceA.setText("");
		statServiceB.setText("");
		statTotalA.setText("");
		statTotalB.setText("");

		statPlayerA
				.setText(" " + match.getPlayerA().getName().charAt(0) + ". " + match.getPlayerA().getSurname());
		statPlayerB
				.setText(" " + match.getPlayerB().getName().charAt(0) + ". " + match.getPlayerB().getSurname());
		statAcesA.setText(new Integer(stats.getAcesA()).toString());
		statAcesB.setText(new Integer(stats.getAcesB()).toString());
		statDoubleFaultsA.setText(new Integer(stats.getDoubleFaultsA())
				.toString());
		statDoubleFaultsB.setText(new Integer(stats.getDoubleFaultsB())
				.toString());
		statErrorsA.setText(new Integer(stats.getUnforcedErrorsA()).toString());
		statErrorsB.setText(new Integer(stats.getUnforcedErrorsB()).toString());
		statWinnersA.setText(new Integer(stats.getWinnersA()).toString());
		statWinnersB.setText(new Integer(stats.getWinnersB()).toString());
		// Each ratio cell reads "first / second - p%", with p from Dice.percent of the same two
		// getter values. The errors and points locals are reused for every pair.
		int errors = stats.getForcedErrorsA();
		int points = stats.getBreakPointsA();
		statBreakPointsA
				.setText(errors + " / " + points + " - " + Dice.percent(errors, points) + "%");
		errors = stats.getForcedErrorsB();
		points = stats.getBreakPointsB();
		statBreakPointsB
				.setText(errors + " / " + points + " - " + Dice.percent(errors, points) + "%");
		errors = stats.getNetPointsA();
		points = stats.getReturnsA();
		statReturnsA
				.setText(errors + " / " + points + " - " + Dice.percent(errors, points) + "%");
		errors = stats.getNetPointsB();
		points = stats.getReturnsB();
		statReturnsB
				.setText(errors + " / " + points + " - " + Dice.percent(errors, points) + "%");
		errors = stats.getVolleysA();
		points = stats.getSmashesA();
		statServiceA
				.setText(errors + " / " + points + " - " + Dice.percent(errors, points) + "%");
		errors = stats.getVolleysB();
		points = stats.getSmashesB();
		statServiceB
				.setText(errors + " / " + points + " - " + Dice.percent(errors, points) + "%");
		statTotalA.setText(new Integer(stats.getPassingA()).toString());
		statTotalB.setText(new Integer(stats.getPassingB()).toString());

		// The event line combines the bracket's player name with the surface name from the match
		// format, and the round label comes from the bracket's position and round count.
		String type = Dice.surfaceName(getApplicationContext(), match.getFormat());
		String name = bracket.getPlayerName();
		String round = Dice.roundLabel(getApplicationContext(), bracket.getTournaments(), bracket
				.getRounds());
		eventName.setText(name + " - " + type);
		matchName.setText(" " + round);
		MyProgressBar resistenzaBar = (MyProgressBar) findViewById(R.id.resistenzabar);
		// The current bounds are saved, because a newly set progress drawable has to be placed
		// where the old one was.
		Rect bounds = resistenzaBar.getProgressDrawable().getBounds();
		int progress = match.getTargetScore();
		// The bar's maximum is 110 for a match of other than five sets and 200 for a five-set
		// match, and the match's target score is the bar's value.
		int total = 110;
		if (settings.getMatch().getSets() == 5)
			total = 200;
		resistenzaBar.setMax(total);
		int percent = Dice.percent(progress, total);
		// The redraw is skipped when the percent has not changed. Since lastProgress starts at 0,
		// a first percent of 0 also leaves the bar untouched.
		if (percent != lastProgress) {
			int id = R.drawable.progress_blu;
			// Below 10 the bar is red, below 20 yellow and below 80 green, and from 80 it stays
			// blue. For example, 15 gives yellow.
			if (percent < 10) {
				id = R.drawable.progress_red;
			} else if (percent < 20) {
				id = R.drawable.progress_yellow;
			} else if (percent < 80) {
				id = R.drawable.progress_green;
			}
			resistenzaBar.setProgressDrawable(getResources().getDrawable(id));
			resistenzaBar.getProgressDrawable().setBounds(bounds);
			resistenzaBar.setProgress(progress);
			resistenzaBar.setText(new StringBuilder().append(percent).append(
					"%").toString());
		}
		lastProgress = percent;

		// These values are read back after this redraw, so they hold the texts just written and
		// not the values from the model.
		CharSequence latestPoints1 = points1.getText();
		CharSequence latestPoints2 = points2.getText();
		CharSequence latestSet1Player1 = set1Player1.getText();
		CharSequence latestSet1Player2 = set1Player2.getText();
		CharSequence latestSet2Player1 = set2Player1.getText();
		CharSequence latestSet2Player2 = set2Player2.getText();
		CharSequence latestSet3Player1 = set3Player1.getText();
		CharSequence latestSet3Player2 = set3Player2.getText();
		CharSequence latestSet4Player1 = set4Player1.getText();
		CharSequence latestSet4Player2 = set4Player2.getText();
		CharSequence latestSet5Player1 = set5Player1.getText();
		CharSequence latestSet5Player2 = set5Player2.getText();

		// No highlight before a previous value exists. The point cell is highlighted for the side
		// that won the last point, unless it reads "0".
		if (latestPoints1 != null && previousPoints1 != null
				&& latestPoints2 != null && previousPoints2 != null) {
			// Unlike the set cells, the point cells are not compared with their old text. The last
			// point winner's cell is lit whenever it does not read "0".
			if (!latestPoints1.equals("0")
					&& stats.getLastPointWinner() == 0)
				points1.setBackgroundColor(Color.rgb(0, 200, 0));
			if (!latestPoints2.equals("0")
					&& stats.getLastPointWinner() == 1)
				points2.setBackgroundColor(Color.rgb(0, 200, 0));
		}
		// A set cell is lit when its text changed since the last redraw and is not "0". When set 2
		// begins, its cells go from "" to "0", which changes the text but is not lit. A change
		// from "3" to "4" is lit.
		if (latestSet1Player1 != null && previousSet1Player1 != null
				&& !latestSet1Player1.equals(previousSet1Player1)
				&& !latestSet1Player1.equals("0"))
			set1Player1.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet1Player2 != null && previousSet1Player2 != null
				&& !latestSet1Player2.equals(previousSet1Player2)
				&& !latestSet1Player2.equals("0"))
			set1Player2.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet2Player1 != null && previousSet2Player1 != null
				&& !latestSet2Player1.equals(previousSet2Player1)
				&& !latestSet2Player1.equals("0"))
			set2Player1.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet2Player2 != null && previousSet2Player2 != null
				&& !latestSet2Player2.equals(previousSet2Player2)
				&& !latestSet2Player2.equals("0"))
			set2Player2.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet3Player1 != null && previousSet3Player1 != null
				&& !latestSet3Player1.equals(previousSet3Player1)
				&& !latestSet3Player1.equals("0"))
			set3Player1.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet3Player2 != null && previousSet3Player2 != null
				&& !latestSet3Player2.equals(previousSet3Player2)
				&& !latestSet3Player2.equals("0"))
			set3Player2.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet4Player1 != null && previousSet4Player1 != null
				&& !latestSet4Player1.equals(previousSet4Player1)
				&& !latestSet4Player1.equals("0"))
			set4Player1.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet4Player2 != null && previousSet4Player2 != null
				&& !latestSet4Player2.equals(previousSet4Player2)
				&& !latestSet4Player2.equals("0"))
			set4Player2.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet5Player1 != null && previousSet5Player1 != null
				&& !latestSet5Player1.equals(previousSet5Player1)
				&& !latestSet5Player1.equals("0"))
			set5Player1.setBackgroundColor(Color.rgb(0, 200, 0));
		if (latestSet5Player2 != null && previousSet5Player2 != null
				&& !latestSet5Player2.equals(previousSet5Player2)
				&& !latestSet5Player2.equals("0"))
			set5Player2.setBackgroundColor(Color.rgb(0, 200, 0));

		SharedPreferences preference = PreferenceManager
		.getDefaultSharedPreferences(getApplicationContext());
		// The delay is three quarters of the stored exchange speed. With the default of 2000 ms,
		// resetBackgroundRunnable runs 1500 ms later.
		long velocita = preference.getLong("VELOCITA_SCAMBIO", 2000) * 3 / 4;
		handler.postDelayed(resetBackgroundRunnable, velocita);

		// The texts are saved only after the highlights are drawn, so the next redraw compares
		// against this one.
		previousPoints1 = latestPoints1;
		previousPoints2 = latestPoints2;
		previousSet1Player1 = latestSet1Player1;
		previousSet1Player2 = latestSet1Player2;
		previousSet2Player1 = latestSet2Player1;
		previousSet2Player2 = latestSet2Player2;
		previousSet3Player1 = latestSet3Player1;
		previousSet3Player2 = latestSet3Player2;
		previousSet4Player1 = latestSet4Player1;
		previousSet4Player2 = latestSet4Player2;
		previousSet5Player1 = latestSet5Player1;
		previousSet5Player2 = latestSet5Player2;
	}

	@Override
	protected void onDestroy() {
		Settings settings = Settings.getInstance();
		// Setting the flag makes the next onResume of a Match screen redraw from the model.
		settings.setMatchReload(true);
		// Only these views are dropped. The static score and stats views still refer to this
		// screen until the next onCreate replaces them.
		closeButton = null;
		nextRoundButton = null;
		playButton = null;
		stopButton = null;
		endMatchButton = null;
		star3Button = null;
		star2Button = null;
		star1Button = null;
		star0Button = null;
		serveIcon1 = null;
		serveIcon2 = null;
		// the tutorial dialog goes with the screen
		if (tutorialDialog != null)
			tutorialDialog.dismiss();
		// the ad view is never created when onCreate finishes early
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press is consumed, so back does not leave the match screen. Repeated key
		// events with a repeat count above zero still reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Every sound stops while the screen is hidden, and onResume may start the crowd sound
		// again.
		SoundPlayer.getInstance().stopAll();
		Settings settings = Settings.getInstance();
		settings.setPaused(false);
		// A pause during play cancels the pending resumeRunnable and restores the starting
		// controls, so play does not continue while the screen is hidden.
		if (waiting) {
			handler.removeCallbacks(resumeRunnable);
			setControlsState(true, 0, true, false, false);
			waiting = false;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		Settings settings = Settings.getInstance();
		settings.setPaused(true);
		SharedPreferences preference = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The crowd sound plays when the stored SUONI value is 0, which is also the default when
		// nothing is stored.
		if (preference.getInt("SUONI", 0) == 0)
			SoundPlayer.getInstance().playCrowd(getApplicationContext());
		// The full redraw happens only when the flag is set. The flag is then cleared so later
		// resumes skip the redraw until it is set again.
		if (settings.isMatchReload()) {
			refreshDisplay();
			settings.setMatchReload(false);
		}
		super.onResume();
	}

}
