/*
 * Displays the career calendar and lets the player act on the events of the current week slot.
 * onCreate wires a click listener to each grid cell and to each skip cell. onResume starts a
 * background load behind a spinner whenever the reload flag in Settings is set, and
 * refreshCalendar redraws the date, the six buttons of the current slot and the status label of
 * every grid cell. createBracketDialog builds the tournament, rest or training dialog for an entry
 * and hands each choice to a listener object. askForScore saves the player, then either advances
 * the slot and redraws through uiRefresher or, from slot 24 on, shows a spinner and starts the
 * season-end task on its own thread. onActivityResult shows a summary of the tournament just
 * played, and the dialog, option and loader fields hold the state these steps share.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.LevelTables;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * La classe visualizza il calendario degli eventi,
 * evidenziando quelli in corso / già disputati
 */
public class CalendarTab extends Activity
{
	Runnable dialogTask;
	Runnable skipTask;
	/**
	 * Both helpers get this activity from field initialisers, which run when the object is
	 * constructed, before onCreate has set the content view.
	 */
	Runnable updateRunnable = new ProgressUpdateRunnable(this);
	Runnable doneRunnable = new DismissDialogsRunnable(this);
	// caricamento di fine stagione
	Runnable seasonEndLoader;
	// dialog dell'evento selezionato
	AlertDialog dialog;
	// opzioni di allenamento
	RadioButton lightOption;
	/**
	 * createBracketDialog overwrites these three each time it builds a training dialog, so they
	 * refer to the radio buttons of the most recent one. Storing them on the activity lets code
	 * outside that method read them after it returns.
	 */
	RadioButton mediumOption;
	RadioButton heavyOption;
	// per mostrare la rotellina che gira
	AlertDialog loadingDialog = null;
	/**
	 * onResume and askForScore replace loadingDialog each time they show a spinner. uiRefresher
	 * checks both fields for null and for isShowing before dismissing them, so it does nothing
	 * when neither dialog exists.
	 */
	AlertDialog skipDialog = null;
	
	/**
	 * Redraws the calendar, then closes whichever dialog is showing, so it can run more than once.
	 */
	Runnable uiRefresher = new Runnable()
	{
		// It changes views, so it has to run on the UI thread; askForScore posts it with
		// runOnUiThread.
		public void run()
		{
			// refreshCalendar reads the slot from DatabaseAccess, so the redraw shows whatever
			// week was saved before this runs; askForScore saves week + 1 first. The spinner is
			// dismissed only after the redraw, so it stays on screen until the new calendar is
			// drawn.
			refreshCalendar(CalendarTab.this);
			// chiudo la rotellina per aspettare
			if (loadingDialog != null && loadingDialog.isShowing() == true)
				loadingDialog.dismiss();
			if (skipDialog != null && skipDialog.isShowing() == true)
				skipDialog.dismiss();
		}
	};

	/**
	 * Repeats the eventNum < 3 branch of populateEvents: it hides the current slot's skip button
	 * and clears the labels of buttons 3 to 6, leaving 1 and 2 as they are. Like uiRefresher, it
	 * touches views and needs the UI thread.
	 */
	Runnable secondUiRefresher = new Runnable()
	{
		public void run()
		{
			// findViewById returns null until setContentView has run, so this only works after
			// onCreate has loaded the calendar layout.
			findViewById(R.id.skip).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.skip_testo)).setText("");
			((TextView) findViewById(R.id.evento3_testo)).setText("");
			((TextView) findViewById(R.id.evento3_testo)).setBackgroundResource(R.drawable.custom_selector_background);
			((TextView) findViewById(R.id.evento4_testo)).setText("");
			((TextView) findViewById(R.id.evento4_testo)).setBackgroundResource(R.drawable.custom_selector_background);
			((TextView) findViewById(R.id.evento5_testo)).setText("");
			((TextView) findViewById(R.id.evento5_testo)).setBackgroundResource(R.drawable.custom_selector_background);
			((TextView) findViewById(R.id.evento6_testo)).setText("");
			((TextView) findViewById(R.id.evento6_testo)).setBackgroundResource(R.drawable.custom_selector_background);
		}
	};	

	//=========================================================================================================
	/**
	 * Crea il dialog dell'evento selezionato: torneo, riposo o allenamento
	 */
	static AlertDialog createBracketDialog(CalendarTab tab, int buttonId, CareerEntry event)
	{
		// Builds one of three dialogs based on getPoints(): 0 to 4 is a tournament, 5 is rest, and
		// anything else is training. The result is also stored in tab.dialog, and every call
		// overwrites it.
		AlertDialog.Builder builder = new AlertDialog.Builder(tab);
		int livello = event.getPoints();
		// Only values 0 to 4 reach the code below that indexes LevelTables.minimumLevels and
		// LevelTables.experiencePoints by getPoints(). This guard keeps those lookups to the five
		// rows this branch uses.
		if (livello == 0 || livello == 1 || livello == 2 || livello == 3 || livello == 4)
		{
			//----------------------------------------------------------
			//    Torneo
			//----------------------------------------------------------
			Context mContext = tab.getApplicationContext();
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
			// With a null root, inflate returns the new view unattached. With a non-null root, the
			// new view would be added to that root and the root would be returned instead.
			View layout = inflater.inflate(R.layout.dialog_torneo, (ViewGroup) tab.findViewById(R.id.dialog_torneo));
			TextView text = (TextView) layout.findViewById(R.id.textdialog);
			Settings settings = Settings.getInstance();
			// Each TextView in this dialog gets the font from the Settings singleton, so a view
			// added to the layout keeps the default font unless it is also set here.
			text.setTypeface(settings.getFontNormal());
			TextView title = (TextView) layout.findViewById(R.id.titledialog);
			title.setVisibility(View.VISIBLE);
			title.setTypeface(settings.getFontNormal());
			// getPlayerName() supplies the tournament name shown as the title; onActivityResult
			// reads the same getter for its summary title.
			title.setText(event.getPlayerName());
			TextView okText = (TextView) layout.findViewById(R.id.dialog_ok_testo);
			TextView noText = (TextView) layout.findViewById(R.id.dialog_no_testo);
			TextView firstText = (TextView) layout.findViewById(R.id.dialog_torneouno_testo);
			TextView secondText = (TextView) layout.findViewById(R.id.dialog_torneodue_testo);
			okText.setTypeface(settings.getFontNormal());
			noText.setTypeface(settings.getFontNormal());
			firstText.setTypeface(settings.getFontNormal());
			secondText.setTypeface(settings.getFontNormal());
			firstText.setVisibility(View.VISIBLE);
			secondText.setVisibility(View.VISIBLE);
			ImageView okButton = (ImageView) layout.findViewById(R.id.dialog_ok);
			ImageView noButton = (ImageView) layout.findViewById(R.id.dialog_no);
			LinearLayout background = (LinearLayout) layout.findViewById(R.id.dialog_torneo);
			// colore dello sfondo in base alla superficie
			int surface = event.getSurface();
			// getSurface() holds the surface code here. Surface 2 is gray, 1 is green, 0 is red and
			// any other value is blue. populateEvents uses the same colours, so the two must
			// change together.
			background.setBackgroundResource(Dice.surfaceBackground(surface));
			TextView espText = (TextView) layout.findViewById(R.id.espdialog);
			TextView roundsText = (TextView) layout.findViewById(R.id.espdialog1);
			TextView pointsText = (TextView) layout.findViewById(R.id.espdialog2);
			espText.setTypeface(settings.getFontNormal());
			roundsText.setTypeface(settings.getFontNormal());
			pointsText.setTypeface(settings.getFontNormal());
			builder.setView(layout);
			builder.setCancelable(false);
			// The dialog is created before the buttons get their listeners. That order works
			// because the listeners go on views of the layout passed to setView, which the created
			// dialog displays. setCancelable(false) means the back key does not close it, so it
			// can only be left through its buttons.
			tab.dialog = builder.create();
			// ci si può iscrivere solo ai tornei dello slot corrente, con il livello sufficiente e se non si è già iscritti ad altro
			if (event.getClassPosition() == DatabaseAccess.loadSlot() && Dice.isLevelSufficient(event.getPoints())
					&& (event.isChampion() || !TournamentHandler.isEnrolledInWeek(DatabaseAccess.loadSlot())))
			{
				// An entry whose isChampion() is already true passes the week check, so the ok
				// button is also shown for the tournament the player is already enrolled in.
				int tournamentId = event.getId();
				okButton.setOnClickListener(new TournamentEnrollListener(tab, buttonId, tournamentId, event));
				okButton.setBackgroundResource(R.drawable.custom_selector_background);
			}
			else
			{
				// GONE, unlike INVISIBLE, also removes the space of the hidden button and its
				// label from the layout.
				okButton.setVisibility(View.GONE);
				okText.setVisibility(View.GONE);
			}
			// info starts empty and receives at most one of the four status messages, tested in
			// the order below, then the optional minimum-level line and finally the surface line.
			// Example: an entry in the current slot, not enrolled, with too low a level and no
			// other enrolment that week gives the insufficient-level message, the minimum-level
			// line, then the surface.
			String info = "";
			// The chain stops at the first match, so an entry outside the current slot shows only
			// the not-available message among the four.
			if (event.getClassPosition() != DatabaseAccess.loadSlot())
			{
				info = new StringBuilder(info).append(mContext.getString(R.string.torneo_non_disponibile))
						.append("\n\n").toString();
			}
			else if (event.getClassPosition() == DatabaseAccess.loadSlot() && event.isChampion())
			{
				// For an enrolled entry, getTournaments() is passed to roundLabel as the round
				// index, with getRounds() as the total.
				info = new StringBuilder(info).append(mContext.getString(R.string.torneo_iscritto)).append(": ")
						.append(Dice.roundLabel(tab.getApplicationContext(), event.getTournaments(), event.getRounds()))
						.append("\n\n").toString();
			}
			else if (!Dice.isLevelSufficient(event.getPoints()))
			{
				info = new StringBuilder(info).append(mContext.getString(R.string.livello_insufficiente))
						.append("\n\n").toString();
			}
			else if (!event.isChampion() && TournamentHandler.isEnrolledInWeek(DatabaseAccess.loadSlot()))
			{
				// This case is reached only when the slot matches, the entry is not enrolled and
				// the level suffices, so it covers an enrolment elsewhere in the same week.
				info = new StringBuilder(info).append(mContext.getString(R.string.gia_iscritto))
						.append("\n\n").toString();
			}
			// This test stands apart from the chain above. The minimum level is therefore appended
			// whenever the level is too low, even when the entry belongs to another slot.
			if (!Dice.isLevelSufficient(event.getPoints()))
			{
				// minimumLevels is indexed by the entry's points, which are 0 to 4 in this branch.
				info = new StringBuilder(info).append(mContext.getString(R.string.livello_minimo)).append(" - ")
						.append(LevelTables.minimumLevels[event.getPoints()]).append("\n\n").toString();
			}
			// The surface line always ends info with no trailing newline, so the winner line below
			// adds its own blank line.
			info = new StringBuilder(info).append(mContext.getString(R.string.superficie)).append(" - ")
					.append(Dice.surfaceName(tab.getApplicationContext(), event.getSurface())).toString();
			// getTitles() is used as the player id of the last winner. A null result leaves the
			// text as info alone, with no winner line.
			PlayerStats winner = RankingManager.findPlayerById(event.getTitles());
			if (winner != null)
			{
				text.setText(new StringBuilder(info).append("\n\n")
						.append(mContext.getString(R.string.ultimo_vincitore)).append(" - ").append(winner.getName())
						.append(" ").append(winner.getSurname()).toString());
			}
			else
			{
				text.setText(info);
			}
			text.setGravity(Gravity.LEFT);
			// turni e punti esperienza di ciascun turno
			String points = "";
			String rounds = "";
			// The loop is inclusive, so it builds getRounds() + 1 lines. With getRounds() equal to
			// 3 it reads experiencePoints[points][0] to [3], so each experiencePoints row needs that many
			// columns.
			for (int round = 0; round <= event.getRounds(); round++)
			{
				// Each pass adds one line to both strings, so roundsText and pointsText have the
				// same number of lines and line i of each describes round i. With getRounds()
				// equal to 2, they hold the labels for rounds 0, 1 and 2 and
				// experiencePoints[p][0] to [2].
				rounds = new StringBuilder(rounds)
						.append(Dice.roundLabel(tab.getApplicationContext(), round, event.getRounds())).append("\n")
						.toString();
				points = new StringBuilder(points).append(LevelTables.experiencePoints[event.getPoints()][round])
						.append("\n").toString();
			}
			roundsText.setText(rounds);
			pointsText.setText(points);
			// The no, first and second buttons get listeners whether or not enrolment is offered,
			// so these three actions are present in every tournament dialog.
			noButton.setOnClickListener(new TournamentCancelListener(tab, buttonId));
			noButton.setBackgroundResource(R.drawable.custom_selector_background);
			ImageView firstButton = (ImageView) layout.findViewById(R.id.dialog_torneouno);
			firstButton.setOnClickListener(new TournamentFirstListener(tab, buttonId, event));
			firstButton.setVisibility(View.VISIBLE);
			firstButton.setBackgroundResource(R.drawable.custom_selector_background);
			ImageView secondButton = (ImageView) layout.findViewById(R.id.dialog_torneodue);
			secondButton.setOnClickListener(new TournamentSecondListener(tab, buttonId, event));
			secondButton.setVisibility(View.VISIBLE);
			secondButton.setBackgroundResource(R.drawable.custom_selector_background);
		}
		else
		{
			// Rest and training both read the player with id 193. onActivityResult reads the same
			// id and compares getTitles() with it.
			PlayerStats player = RankingManager.findPlayerById(193);
			if (event.getPoints() == 5)
			{
				//----------------------------------------------------------
				//    Riposo
				//----------------------------------------------------------
				String testo = new StringBuilder(tab.getApplicationContext().getString(R.string.riposo_dettagli1))
						.append(" ").append(40)
						.append(tab.getApplicationContext().getString(R.string.riposo_dettagli2)).append(": ")
						.append(player.getFatigue()).toString();
				// testo, built above, joins the first rest detail string, the literal 40, the
				// second detail string and the player's current fatigue. A fatigue of 65 puts 65
				// after the final colon.
				Context mContext = tab.getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.dialog_default, (ViewGroup) tab.findViewById(R.id.dialog_default));
				TextView text = (TextView) layout.findViewById(R.id.textdialog);
				Settings settings = Settings.getInstance();
				text.setTypeface(settings.getFontNormal());
				TextView title = (TextView) layout.findViewById(R.id.titledialog);
				title.setVisibility(View.VISIBLE);
				title.setTypeface(settings.getFontNormal());
				title.setText(mContext.getString(R.string.riposo));
				ImageView okButton = (ImageView) layout.findViewById(R.id.dialog_ok);
				ImageView noButton = (ImageView) layout.findViewById(R.id.dialog_no);
				((LinearLayout) layout.findViewById(R.id.dialog_default))
						.setBackgroundResource(R.drawable.background_dialog_blu);
				builder.setView(layout);
				builder.setCancelable(false);
				tab.dialog = builder.create();
				// Rest can be confirmed only for an entry in the current slot. Otherwise the ok
				// button is hidden, and testo is replaced by the not-available message, so the
				// fatigue details are not shown.
				if (event.getClassPosition() == DatabaseAccess.loadSlot())
				{
					okButton.setOnClickListener(new RestConfirmListener(tab, buttonId, player, event));
					okButton.setBackgroundResource(R.drawable.custom_selector_background);
				}
				else
				{
					okButton.setVisibility(View.GONE);
					testo = mContext.getString(R.string.evento_no);
				}
				text.setText(testo);
				// The no button is made visible and given a listener in both cases, so the dialog,
				// which back cannot close, keeps a button to press.
				noButton.setVisibility(View.VISIBLE);
				noButton.setOnClickListener(new RestCancelListener(tab, buttonId));
				noButton.setBackgroundResource(R.drawable.custom_selector_background);
			}
			else
			{
				//----------------------------------------------------------
				//    Allenamento
				//----------------------------------------------------------
				int level = player.getLevel();
				Context mContext = tab.getApplicationContext();
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.dialog_radio, (ViewGroup) tab.findViewById(R.id.dialog_radio));
				TextView text = (TextView) layout.findViewById(R.id.textdialog);
				TextView title = (TextView) layout.findViewById(R.id.titledialog);
				title.setVisibility(View.VISIBLE);
				Settings settings = Settings.getInstance();
				text.setTypeface(settings.getFontNormal());
				title.setTypeface(settings.getFontNormal());
				title.setText(mContext.getString(R.string.allenamento));
				ImageView okButton = (ImageView) layout.findViewById(R.id.dialog_ok);
				ImageView noButton = (ImageView) layout.findViewById(R.id.dialog_no);
				// The lookups go into the activity's fields rather than locals, replacing the
				// buttons of any earlier training dialog.
				tab.lightOption = (RadioButton) layout.findViewById(R.id.option1);
				tab.mediumOption = (RadioButton) layout.findViewById(R.id.option2);
				tab.heavyOption = (RadioButton) layout.findViewById(R.id.option3);
				((LinearLayout) layout.findViewById(R.id.dialog_radio))
						.setBackgroundResource(R.drawable.background_dialog_blu);
				builder.setView(layout);
				builder.setCancelable(false);
				tab.dialog = builder.create();
				// Training is offered only when the player's level is below 20 and the entry is in
				// the current slot. At level 20 or more, or in another slot, all three options and
				// the ok button are hidden.
				if (level < 20 && event.getClassPosition() == DatabaseAccess.loadSlot())
				{
					text.setText(mContext.getString(R.string.allenamento_dettagli));
					tab.lightOption.setTypeface(settings.getFontNormal());
					tab.mediumOption.setTypeface(settings.getFontNormal());
					tab.heavyOption.setTypeface(settings.getFontNormal());
					tab.heavyOption.setVisibility(View.VISIBLE);
					// esperienza necessaria per il livello attuale
					int delta = LevelTables.EXPERIENCE[level] - LevelTables.EXPERIENCE[level - 1];
					tab.lightOption.setText(new StringBuilder(mContext.getString(R.string.leggero))
							.append(" (+ ").append(delta / 15).append(" ")
							.append(mContext.getString(R.string.esp)).append(")").toString());
					// The fatigue percentages 5 and 10 in the medium and heavy labels are fixed
					// literals that are only displayed. TrainingConfirmListener receives level,
					// player and event, not these strings.
					tab.mediumOption.setText(new StringBuilder(mContext.getString(R.string.medio))
							.append(" (+ ").append(delta / 10).append(" ")
							.append(mContext.getString(R.string.esp)).append(" + ").append(5).append("% ")
							.append(mContext.getString(R.string.fatica)).append(")").toString());
					tab.heavyOption.setText(new StringBuilder(mContext.getString(R.string.pesante))
							.append(" (+ ").append(delta / 5).append(" ")
							.append(mContext.getString(R.string.esp)).append(" + ").append(10).append("% ")
							.append(mContext.getString(R.string.fatica)).append(")").toString());
					// level is passed by value as read when the dialog was built, so the listener
					// keeps that number even if the player's level changes before the click.
					okButton.setOnClickListener(new TrainingConfirmListener(tab, buttonId, level, player, event));
					okButton.setBackgroundResource(R.drawable.custom_selector_background);
				}
				else
				{
					text.setText(mContext.getString(R.string.evento_no));
					okButton.setVisibility(View.GONE);
					tab.lightOption.setVisibility(View.GONE);
					tab.mediumOption.setVisibility(View.GONE);
					tab.heavyOption.setVisibility(View.GONE);
				}
				noButton.setOnClickListener(new TrainingCancelListener(tab, buttonId));
				noButton.setVisibility(View.VISIBLE);
				noButton.setBackgroundResource(R.drawable.custom_selector_background);
			}
		}
		// Returns the same object stored in tab.dialog. This method creates the dialog but does
		// not call show() on it.
		return tab.dialog;
	}

	/**
	 * Carico gli eventi dello slot passato
	 */
	final void populateEvents(int classPosition)
	{
		// Collects the entries whose getClassPosition() equals the given slot, in the order of
		// Settings.getEvents(). Each entry's getOrder() then picks which of the six buttons it is
		// drawn on.
		ArrayList<CareerEntry> listaPlayer = new ArrayList<CareerEntry>();
		Settings set = Settings.getInstance();
		for (CareerEntry player : set.getEvents())
		{
			if (player.getClassPosition() == classPosition)
			{
				listaPlayer.add(player);
			}
		}	
		// eventi dello slot passato
		Iterator<CareerEntry> events = listaPlayer.iterator();
		
		// svuoto tutte le immagini e le rendo non cliccabili
		((ImageView) findViewById(R.id.evento1)).setImageDrawable(getResources().getDrawable(R.drawable.image_evento_no));
		((ImageView) findViewById(R.id.evento2)).setImageDrawable(getResources().getDrawable(R.drawable.image_evento_no));
		((ImageView) findViewById(R.id.evento3)).setImageDrawable(getResources().getDrawable(R.drawable.image_evento_no));
		((ImageView) findViewById(R.id.evento4)).setImageDrawable(getResources().getDrawable(R.drawable.image_evento_no));
		((ImageView) findViewById(R.id.evento5)).setImageDrawable(getResources().getDrawable(R.drawable.image_evento_no));
		((ImageView) findViewById(R.id.evento6)).setImageDrawable(getResources().getDrawable(R.drawable.image_evento_no));
		((ImageView) findViewById(R.id.evento1)).setClickable(false);
		((ImageView) findViewById(R.id.evento2)).setClickable(false);
		((ImageView) findViewById(R.id.evento3)).setClickable(false);
		((ImageView) findViewById(R.id.evento4)).setClickable(false);
		((ImageView) findViewById(R.id.evento5)).setClickable(false);
		((ImageView) findViewById(R.id.evento6)).setClickable(false);

		// etichetta del pulsante salta
		TextView skip_testo = (TextView) findViewById(R.id.skip_testo);
		Settings settings = Settings.getInstance();
		skip_testo.setTypeface(settings.getFontNormal());
		// eventNum counts the entries drawn for this slot and decides, after the loop, whether the
		// skip button is offered.
		int eventNum = 0;
		
		//---------------------------------------------------------
		// Disegno le immagini dei bottoni con gli eventi dello slot
		//---------------------------------------------------------
		while (events.hasNext())
		{
			CareerEntry event = events.next();			
			// Order 1, or any value outside 2 to 6, draws on the first button. Two such entries in
			// one slot therefore draw on the same button, and the later one's image and label
			// remain.
			int imgname = R.id.evento1;
			int textname = R.id.evento1_testo;
			int selEvent = event.getOrder();
			if (selEvent == 2)
			{
				imgname = R.id.evento2;
				textname = R.id.evento2_testo;
			}
			if (selEvent == 3)
			{
				imgname = R.id.evento3;
				textname = R.id.evento3_testo;
			}
			if (selEvent == 4)
			{
				imgname = R.id.evento4;
				textname = R.id.evento4_testo;
			}
			if (selEvent == 5)
			{
				imgname = R.id.evento5;
				textname = R.id.evento5_testo;
			}
			if (selEvent == 6)
			{
				imgname = R.id.evento6;
				textname = R.id.evento6_testo;
			}
			Resources res = getResources();
			ImageView img = (ImageView) findViewById(imgname);
			TextView txt = (TextView) findViewById(textname);
			
			int surface = event.getSurface();
			int livello = event.getPoints();
			// Points 5 draws rest, 0 to 4 draw tournaments with one to five stars, and anything
			// else draws training. The surface colours match createBracketDialog, so a new level or
			// surface needs both places updated.
			img.setImageDrawable(res.getDrawable(
						 (livello == 5) ? R.drawable.image_riposo :
						 ((livello == 0) ? ((surface == 0) ? R.drawable.image_1stella_rosso :
						 					((surface == 1)? R.drawable.image_1stella_verde :
						 					((surface == 2)? R.drawable.image_1stella_grigio : 
						 													R.drawable.image_1stella_blu))) :
						 ((livello == 1) ? ((surface == 0) ? R.drawable.image_2stelle_rosso :
						 					((surface == 1)? R.drawable.image_2stelle_verde :
						 					((surface == 2)? R.drawable.image_2stelle_grigio : 
						 													R.drawable.image_2stelle_blu))) :
						 ((livello == 2) ? ((surface == 0) ? R.drawable.image_3stelle_rosso :
						 					((surface == 1)? R.drawable.image_3stelle_verde :
						 					((surface == 2)? R.drawable.image_3stelle_grigio : 
						 													R.drawable.image_3stelle_blu))) :
						 ((livello == 3) ? ((surface == 0) ? R.drawable.image_4stelle_rosso :
						 					((surface == 1)? R.drawable.image_4stelle_verde :
						 					((surface == 2)? R.drawable.image_4stelle_grigio : 
						 													R.drawable.image_4stelle_blu))) :
						 ((livello == 4) ? ((surface == 0) ? R.drawable.image_5stelle_rosso :
						 					((surface == 1)? R.drawable.image_5stelle_verde :
						 					((surface == 2)? R.drawable.image_5stelle_grigio : 
						 													R.drawable.image_5stelle_blu))) :
						 						R.drawable.image_allenamento)))))));
			// dichiaro l'azione sul pultante img
			bindEventButton(imgname, classPosition, selEvent);
			
			// Se è un evento al quale sono iscritto, lo segnalo
			if (event.isChampion())
			{
				// An enrolled entry gets the iscritto label on rosso_selector_background. Any
				// other entry gets an empty label, which also clears a label left over from a
				// previous slot.
				txt.setTypeface(settings.getFontNormal() );
				txt.setText(getApplicationContext().getString(R.string.iscritto));
				txt.setBackgroundResource(R.drawable.rosso_selector_background);
			}
			else
			{
				txt.setText("");
				txt.setBackgroundResource(R.drawable.custom_selector_background);
			}
			// Every entry in the slot is counted, whatever its type: tournament, rest or training.
			eventNum++;
			//------------------------------------------
			
		} // fine ciclo sugli eventi
		// se non ci sono abbastanza eventi non posso saltare
		if (eventNum < 3)
		{
			//Disabilito il pulsante salta
			findViewById(R.id.skip).setVisibility(View.INVISIBLE);
			// With fewer than three entries, buttons 3 to 6 hold no entry, so their labels are
			// cleared along with the skip label. Example: a slot with entries of order 1 and 2
			// leaves eventNum at 2 and takes this branch.
			skip_testo.setText("");
			((TextView) findViewById(R.id.evento3_testo)).setText("");
			((TextView) findViewById(R.id.evento3_testo)).setBackgroundResource(R.drawable.custom_selector_background);
			((TextView) findViewById(R.id.evento4_testo)).setText("");
			((TextView) findViewById(R.id.evento4_testo)).setBackgroundResource(R.drawable.custom_selector_background);
			((TextView) findViewById(R.id.evento5_testo)).setText("");
			((TextView) findViewById(R.id.evento5_testo)).setBackgroundResource(R.drawable.custom_selector_background);
			((TextView) findViewById(R.id.evento6_testo)).setText("");
			((TextView) findViewById(R.id.evento6_testo)).setBackgroundResource(R.drawable.custom_selector_background);
		}
		else
		{
			//Abilito il pulsante salta
			findViewById(R.id.skip).setVisibility(View.VISIBLE);
			// The skip listener is bound again on each redraw, replacing the earlier one with a
			// listener for this slot number.
			bindSkipButton(R.id.skip, classPosition);
			skip_testo.setText(getApplicationContext().getString(R.string.salta));
		}
	}
	//=========================================================================================================
	/**
	 * Azione su "salta" di ogni evento
	 * @param button
	 * @param classPosition
	 */
	private void bindSkipButton(int button, int classPosition)
	{
		// The listener stores the button id and slot given here, so rebinding the same view with
		// another slot replaces the value a click will use.
		findViewById(button).setOnClickListener(new SkipDialogClickListener(this, button, classPosition));
		findViewById(button).setBackgroundResource(R.drawable.custom_selector_background);
	}
	//=========================================================================================================
	/**
	 * Azione su ogni selezione di un evento
	 * @param button
	 * @param classPos
	 * @param eventPos
	 */
	private void bindEventButton(int button, int classPos, int eventPos)
	{
		// onCreate binds the grid cells once, and populateEvents binds the six current-slot
		// buttons on each redraw. In both cases the listener keeps the slot and order it was given
		// rather than reading them at click time.
		findViewById(button).setOnClickListener(new SlotSelectListener(this, button, classPos, eventPos));
		findViewById(button).setBackgroundResource(R.drawable.custom_selector_background);
	}
	//=========================================================================================================	
	/*
	 * Solo i tornei in corso o giocati presentano l'etichetta corrispondente
	 * @param button :  il bottone associato all evento nel calendario
	 * @param testo :  il campo della data
	 * @param myLevel
	 * @param myTour
	 * @param myClass
	 */
	final void bindEventCell(int button, int testo, int myLevel, int myTour, int myClass)
	{
		// findBracket(myLevel, myTour) fetches the entry for this slot and order. The label shows
		// iscritto or in_corso for the current week (myClass equals myLevel), giocato for other
		// weeks when isFinalist() is true, and nothing otherwise. Example: with week 5, cell (5,
		// 2) holding an entry that is not enrolled shows in_corso, and cell (3, 2) with
		// isFinalist() true shows giocato.
		TextView testoId = null;
		CareerEntry elemento = TournamentHandler.findBracket(myLevel, myTour);

		testoId = (TextView) findViewById(testo);
		if (myClass == myLevel)
		{
			// Leggo l'etichetta sul tipo di evento
			testoId.setTypeface(Settings.getInstance().getFontNormal());
			// This if has no braces. The first else belongs to the isChampion() test and the
			// second to this null test, so a null entry reaches the blank branch.
			if (elemento != null)
				// se è un torneo a cui sono iscritto
				if (elemento.isChampion() == true)
				{
					testoId.setText(getApplicationContext().getString(R.string.iscritto));
					testoId.setBackgroundResource(R.drawable.rosso_selector_background);
				}
				else
				{
					testoId.setText(getApplicationContext().getString(R.string.in_corso));
					testoId.setBackgroundResource(R.drawable.azzurro_selector_background);
				}
			else
			{
				testoId.setText("");
				testoId.setBackgroundResource(R.drawable.custom_selector_background);
			}
		}
		else
		{
			if (elemento != null && elemento.isFinalist() == true)
			{
				testoId.setTypeface(Settings.getInstance().getFontNormal());
				testoId.setText(getApplicationContext().getString(R.string.giocato));
				testoId.setBackgroundResource(R.drawable.giallo_selector_background);
			}
			else
			{
				testoId.setText("");
				testoId.setBackgroundResource(R.drawable.custom_selector_background);
			}
		}
		// The cell's own background is reset to the default selector whatever its label shows.
		findViewById(button).setBackgroundResource(R.drawable.custom_selector_background);
	}

	//=========================================================================================================
	/**
	 * Aggiorna la data corrente e le etichette di tutto il calendario
	 */
	static void refreshCalendar(CalendarTab tab)
	{
		int week = DatabaseAccess.loadSlot();
		// Two consecutive slots share one slotTorneo entry: (week - 1) / 2 picks the entry and
		// week % 2 picks the settimanaSlot half. Week 5 gives slotTorneo[2] and settimanaSlot[1];
		// week 6 gives slotTorneo[2] and settimanaSlot[0].
		int half = week % 2;
		String[] slots = tab.getResources().getStringArray(R.array.slotTorneo);
		String[] weekSlots = tab.getResources().getStringArray(R.array.settimanaSlot);
		((TextView) tab.findViewById(R.id.currentdate))
				.setText(new StringBuilder(slots[(week - 1) / 2]).append(" / ").append(weekSlots[half]).toString());
		((TextView) tab.findViewById(R.id.currentseason))
				.setText(new StringBuilder(tab.getApplicationContext().getString(R.string.anno))
				.append(" ").append(DatabaseAccess.loadSeason()).toString());
		// populateEvents clears and redraws the six current-slot buttons (evento1 to evento6). The
		// bindEventCell calls below relabel the grid cells with two-part ids, so the two steps
		// update different views.
		tab.populateEvents(week);
		// Each block of seven calls covers one slot, 1 to 24: orders 1 to 6 are event cells and
		// order 7 is that slot's skip cell. Every call compares its slot with the current week to
		// choose the label.
		tab.bindEventCell(R.id.evento1_1, R.id.evento1_1_testo, 1, 1, week);
		tab.bindEventCell(R.id.evento1_2, R.id.evento1_2_testo, 1, 2, week);
		tab.bindEventCell(R.id.evento1_3, R.id.evento1_3_testo, 1, 3, week);
		tab.bindEventCell(R.id.evento1_4, R.id.evento1_4_testo, 1, 4, week);
		tab.bindEventCell(R.id.evento1_5, R.id.evento1_5_testo, 1, 5, week);
		tab.bindEventCell(R.id.evento1_6, R.id.evento1_6_testo, 1, 6, week);
		// For order 7, findBracket is asked for a seventh entry of the slot; when it returns null,
		// the skip cell's label is cleared like any empty cell.
		tab.bindEventCell(R.id.skip1, R.id.skip1_testo, 1, 7, week);
		tab.bindEventCell(R.id.evento2_1, R.id.evento2_1_testo, 2, 1, week);
		tab.bindEventCell(R.id.evento2_2, R.id.evento2_2_testo, 2, 2, week);
		tab.bindEventCell(R.id.evento2_3, R.id.evento2_3_testo, 2, 3, week);
		tab.bindEventCell(R.id.evento2_4, R.id.evento2_4_testo, 2, 4, week);
		tab.bindEventCell(R.id.evento2_5, R.id.evento2_5_testo, 2, 5, week);
		tab.bindEventCell(R.id.evento2_6, R.id.evento2_6_testo, 2, 6, week);
		tab.bindEventCell(R.id.skip2, R.id.skip2_testo, 2, 7, week);
		tab.bindEventCell(R.id.evento3_1, R.id.evento3_1_testo, 3, 1, week);
		tab.bindEventCell(R.id.evento3_2, R.id.evento3_2_testo, 3, 2, week);
		tab.bindEventCell(R.id.evento3_3, R.id.evento3_3_testo, 3, 3, week);
		tab.bindEventCell(R.id.evento3_4, R.id.evento3_4_testo, 3, 4, week);
		tab.bindEventCell(R.id.evento3_5, R.id.evento3_5_testo, 3, 5, week);
		tab.bindEventCell(R.id.evento3_6, R.id.evento3_6_testo, 3, 6, week);
		tab.bindEventCell(R.id.skip3, R.id.skip3_testo, 3, 7, week);
		tab.bindEventCell(R.id.evento4_1, R.id.evento4_1_testo, 4, 1, week);
		tab.bindEventCell(R.id.evento4_2, R.id.evento4_2_testo, 4, 2, week);
		tab.bindEventCell(R.id.evento4_3, R.id.evento4_3_testo, 4, 3, week);
		tab.bindEventCell(R.id.evento4_4, R.id.evento4_4_testo, 4, 4, week);
		tab.bindEventCell(R.id.evento4_5, R.id.evento4_5_testo, 4, 5, week);
		tab.bindEventCell(R.id.evento4_6, R.id.evento4_6_testo, 4, 6, week);
		tab.bindEventCell(R.id.skip4, R.id.skip4_testo, 4, 7, week);
		tab.bindEventCell(R.id.evento5_1, R.id.evento5_1_testo, 5, 1, week);
		tab.bindEventCell(R.id.evento5_2, R.id.evento5_2_testo, 5, 2, week);
		tab.bindEventCell(R.id.evento5_3, R.id.evento5_3_testo, 5, 3, week);
		tab.bindEventCell(R.id.evento5_4, R.id.evento5_4_testo, 5, 4, week);
		tab.bindEventCell(R.id.evento5_5, R.id.evento5_5_testo, 5, 5, week);
		tab.bindEventCell(R.id.evento5_6, R.id.evento5_6_testo, 5, 6, week);
		tab.bindEventCell(R.id.skip5, R.id.skip5_testo, 5, 7, week);
		tab.bindEventCell(R.id.evento6_1, R.id.evento6_1_testo, 6, 1, week);
		tab.bindEventCell(R.id.evento6_2, R.id.evento6_2_testo, 6, 2, week);
		tab.bindEventCell(R.id.evento6_3, R.id.evento6_3_testo, 6, 3, week);
		tab.bindEventCell(R.id.evento6_4, R.id.evento6_4_testo, 6, 4, week);
		tab.bindEventCell(R.id.evento6_5, R.id.evento6_5_testo, 6, 5, week);
		tab.bindEventCell(R.id.evento6_6, R.id.evento6_6_testo, 6, 6, week);
		tab.bindEventCell(R.id.skip6, R.id.skip6_testo, 6, 7, week);
		tab.bindEventCell(R.id.evento7_1, R.id.evento7_1_testo, 7, 1, week);
		tab.bindEventCell(R.id.evento7_2, R.id.evento7_2_testo, 7, 2, week);
		tab.bindEventCell(R.id.evento7_3, R.id.evento7_3_testo, 7, 3, week);
		tab.bindEventCell(R.id.evento7_4, R.id.evento7_4_testo, 7, 4, week);
		tab.bindEventCell(R.id.evento7_5, R.id.evento7_5_testo, 7, 5, week);
		tab.bindEventCell(R.id.evento7_6, R.id.evento7_6_testo, 7, 6, week);
		tab.bindEventCell(R.id.skip7, R.id.skip7_testo, 7, 7, week);
		tab.bindEventCell(R.id.evento8_1, R.id.evento8_1_testo, 8, 1, week);
		tab.bindEventCell(R.id.evento8_2, R.id.evento8_2_testo, 8, 2, week);
		tab.bindEventCell(R.id.evento8_3, R.id.evento8_3_testo, 8, 3, week);
		tab.bindEventCell(R.id.evento8_4, R.id.evento8_4_testo, 8, 4, week);
		tab.bindEventCell(R.id.evento8_5, R.id.evento8_5_testo, 8, 5, week);
		tab.bindEventCell(R.id.evento8_6, R.id.evento8_6_testo, 8, 6, week);
		tab.bindEventCell(R.id.skip8, R.id.skip8_testo, 8, 7, week);
		tab.bindEventCell(R.id.evento9_1, R.id.evento9_1_testo, 9, 1, week);
		tab.bindEventCell(R.id.evento9_2, R.id.evento9_2_testo, 9, 2, week);
		tab.bindEventCell(R.id.evento9_3, R.id.evento9_3_testo, 9, 3, week);
		tab.bindEventCell(R.id.evento9_4, R.id.evento9_4_testo, 9, 4, week);
		tab.bindEventCell(R.id.evento9_5, R.id.evento9_5_testo, 9, 5, week);
		tab.bindEventCell(R.id.evento9_6, R.id.evento9_6_testo, 9, 6, week);
		tab.bindEventCell(R.id.skip9, R.id.skip9_testo, 9, 7, week);
		tab.bindEventCell(R.id.evento10_1, R.id.evento10_1_testo, 10, 1, week);
		tab.bindEventCell(R.id.evento10_2, R.id.evento10_2_testo, 10, 2, week);
		tab.bindEventCell(R.id.evento10_3, R.id.evento10_3_testo, 10, 3, week);
		tab.bindEventCell(R.id.evento10_4, R.id.evento10_4_testo, 10, 4, week);
		tab.bindEventCell(R.id.evento10_5, R.id.evento10_5_testo, 10, 5, week);
		tab.bindEventCell(R.id.evento10_6, R.id.evento10_6_testo, 10, 6, week);
		tab.bindEventCell(R.id.skip10, R.id.skip10_testo, 10, 7, week);
		tab.bindEventCell(R.id.evento11_1, R.id.evento11_1_testo, 11, 1, week);
		tab.bindEventCell(R.id.evento11_2, R.id.evento11_2_testo, 11, 2, week);
		tab.bindEventCell(R.id.evento11_3, R.id.evento11_3_testo, 11, 3, week);
		tab.bindEventCell(R.id.evento11_4, R.id.evento11_4_testo, 11, 4, week);
		tab.bindEventCell(R.id.evento11_5, R.id.evento11_5_testo, 11, 5, week);
		tab.bindEventCell(R.id.evento11_6, R.id.evento11_6_testo, 11, 6, week);
		tab.bindEventCell(R.id.skip11, R.id.skip11_testo, 11, 7, week);
		tab.bindEventCell(R.id.evento12_1, R.id.evento12_1_testo, 12, 1, week);
		tab.bindEventCell(R.id.evento12_2, R.id.evento12_2_testo, 12, 2, week);
		tab.bindEventCell(R.id.evento12_3, R.id.evento12_3_testo, 12, 3, week);
		tab.bindEventCell(R.id.evento12_4, R.id.evento12_4_testo, 12, 4, week);
		tab.bindEventCell(R.id.evento12_5, R.id.evento12_5_testo, 12, 5, week);
		tab.bindEventCell(R.id.evento12_6, R.id.evento12_6_testo, 12, 6, week);
		tab.bindEventCell(R.id.skip12, R.id.skip12_testo, 12, 7, week);
		tab.bindEventCell(R.id.evento13_1, R.id.evento13_1_testo, 13, 1, week);
		tab.bindEventCell(R.id.evento13_2, R.id.evento13_2_testo, 13, 2, week);
		tab.bindEventCell(R.id.evento13_3, R.id.evento13_3_testo, 13, 3, week);
		tab.bindEventCell(R.id.evento13_4, R.id.evento13_4_testo, 13, 4, week);
		tab.bindEventCell(R.id.evento13_5, R.id.evento13_5_testo, 13, 5, week);
		tab.bindEventCell(R.id.evento13_6, R.id.evento13_6_testo, 13, 6, week);
		tab.bindEventCell(R.id.skip13, R.id.skip13_testo, 13, 7, week);
		tab.bindEventCell(R.id.evento14_1, R.id.evento14_1_testo, 14, 1, week);
		tab.bindEventCell(R.id.evento14_2, R.id.evento14_2_testo, 14, 2, week);
		tab.bindEventCell(R.id.evento14_3, R.id.evento14_3_testo, 14, 3, week);
		tab.bindEventCell(R.id.evento14_4, R.id.evento14_4_testo, 14, 4, week);
		tab.bindEventCell(R.id.evento14_5, R.id.evento14_5_testo, 14, 5, week);
		tab.bindEventCell(R.id.evento14_6, R.id.evento14_6_testo, 14, 6, week);
		tab.bindEventCell(R.id.skip14, R.id.skip14_testo, 14, 7, week);
		tab.bindEventCell(R.id.evento15_1, R.id.evento15_1_testo, 15, 1, week);
		tab.bindEventCell(R.id.evento15_2, R.id.evento15_2_testo, 15, 2, week);
		tab.bindEventCell(R.id.evento15_3, R.id.evento15_3_testo, 15, 3, week);
		tab.bindEventCell(R.id.evento15_4, R.id.evento15_4_testo, 15, 4, week);
		tab.bindEventCell(R.id.evento15_5, R.id.evento15_5_testo, 15, 5, week);
		tab.bindEventCell(R.id.evento15_6, R.id.evento15_6_testo, 15, 6, week);
		tab.bindEventCell(R.id.skip15, R.id.skip15_testo, 15, 7, week);
		tab.bindEventCell(R.id.evento16_1, R.id.evento16_1_testo, 16, 1, week);
		tab.bindEventCell(R.id.evento16_2, R.id.evento16_2_testo, 16, 2, week);
		tab.bindEventCell(R.id.evento16_3, R.id.evento16_3_testo, 16, 3, week);
		tab.bindEventCell(R.id.evento16_4, R.id.evento16_4_testo, 16, 4, week);
		tab.bindEventCell(R.id.evento16_5, R.id.evento16_5_testo, 16, 5, week);
		tab.bindEventCell(R.id.evento16_6, R.id.evento16_6_testo, 16, 6, week);
		tab.bindEventCell(R.id.skip16, R.id.skip16_testo, 16, 7, week);
		tab.bindEventCell(R.id.evento17_1, R.id.evento17_1_testo, 17, 1, week);
		tab.bindEventCell(R.id.evento17_2, R.id.evento17_2_testo, 17, 2, week);
		tab.bindEventCell(R.id.evento17_3, R.id.evento17_3_testo, 17, 3, week);
		tab.bindEventCell(R.id.evento17_4, R.id.evento17_4_testo, 17, 4, week);
		tab.bindEventCell(R.id.evento17_5, R.id.evento17_5_testo, 17, 5, week);
		tab.bindEventCell(R.id.evento17_6, R.id.evento17_6_testo, 17, 6, week);
		tab.bindEventCell(R.id.skip17, R.id.skip17_testo, 17, 7, week);
		tab.bindEventCell(R.id.evento18_1, R.id.evento18_1_testo, 18, 1, week);
		tab.bindEventCell(R.id.evento18_2, R.id.evento18_2_testo, 18, 2, week);
		tab.bindEventCell(R.id.evento18_3, R.id.evento18_3_testo, 18, 3, week);
		tab.bindEventCell(R.id.evento18_4, R.id.evento18_4_testo, 18, 4, week);
		tab.bindEventCell(R.id.evento18_5, R.id.evento18_5_testo, 18, 5, week);
		tab.bindEventCell(R.id.evento18_6, R.id.evento18_6_testo, 18, 6, week);
		tab.bindEventCell(R.id.skip18, R.id.skip18_testo, 18, 7, week);
		tab.bindEventCell(R.id.evento19_1, R.id.evento19_1_testo, 19, 1, week);
		tab.bindEventCell(R.id.evento19_2, R.id.evento19_2_testo, 19, 2, week);
		tab.bindEventCell(R.id.evento19_3, R.id.evento19_3_testo, 19, 3, week);
		tab.bindEventCell(R.id.evento19_4, R.id.evento19_4_testo, 19, 4, week);
		tab.bindEventCell(R.id.evento19_5, R.id.evento19_5_testo, 19, 5, week);
		tab.bindEventCell(R.id.evento19_6, R.id.evento19_6_testo, 19, 6, week);
		tab.bindEventCell(R.id.skip19, R.id.skip19_testo, 19, 7, week);
		tab.bindEventCell(R.id.evento20_1, R.id.evento20_1_testo, 20, 1, week);
		tab.bindEventCell(R.id.evento20_2, R.id.evento20_2_testo, 20, 2, week);
		tab.bindEventCell(R.id.evento20_3, R.id.evento20_3_testo, 20, 3, week);
		tab.bindEventCell(R.id.evento20_4, R.id.evento20_4_testo, 20, 4, week);
		tab.bindEventCell(R.id.evento20_5, R.id.evento20_5_testo, 20, 5, week);
		tab.bindEventCell(R.id.evento20_6, R.id.evento20_6_testo, 20, 6, week);
		tab.bindEventCell(R.id.skip20, R.id.skip20_testo, 20, 7, week);
		tab.bindEventCell(R.id.evento21_1, R.id.evento21_1_testo, 21, 1, week);
		tab.bindEventCell(R.id.evento21_2, R.id.evento21_2_testo, 21, 2, week);
		tab.bindEventCell(R.id.evento21_3, R.id.evento21_3_testo, 21, 3, week);
		tab.bindEventCell(R.id.evento21_4, R.id.evento21_4_testo, 21, 4, week);
		tab.bindEventCell(R.id.evento21_5, R.id.evento21_5_testo, 21, 5, week);
		tab.bindEventCell(R.id.evento21_6, R.id.evento21_6_testo, 21, 6, week);
		tab.bindEventCell(R.id.skip21, R.id.skip21_testo, 21, 7, week);
		tab.bindEventCell(R.id.evento22_1, R.id.evento22_1_testo, 22, 1, week);
		tab.bindEventCell(R.id.evento22_2, R.id.evento22_2_testo, 22, 2, week);
		tab.bindEventCell(R.id.evento22_3, R.id.evento22_3_testo, 22, 3, week);
		tab.bindEventCell(R.id.evento22_4, R.id.evento22_4_testo, 22, 4, week);
		tab.bindEventCell(R.id.evento22_5, R.id.evento22_5_testo, 22, 5, week);
		tab.bindEventCell(R.id.evento22_6, R.id.evento22_6_testo, 22, 6, week);
		tab.bindEventCell(R.id.skip22, R.id.skip22_testo, 22, 7, week);
		tab.bindEventCell(R.id.evento23_1, R.id.evento23_1_testo, 23, 1, week);
		tab.bindEventCell(R.id.evento23_2, R.id.evento23_2_testo, 23, 2, week);
		tab.bindEventCell(R.id.evento23_3, R.id.evento23_3_testo, 23, 3, week);
		tab.bindEventCell(R.id.evento23_4, R.id.evento23_4_testo, 23, 4, week);
		tab.bindEventCell(R.id.evento23_5, R.id.evento23_5_testo, 23, 5, week);
		tab.bindEventCell(R.id.evento23_6, R.id.evento23_6_testo, 23, 6, week);
		tab.bindEventCell(R.id.skip23, R.id.skip23_testo, 23, 7, week);
		tab.bindEventCell(R.id.evento24_1, R.id.evento24_1_testo, 24, 1, week);
		tab.bindEventCell(R.id.evento24_2, R.id.evento24_2_testo, 24, 2, week);
		tab.bindEventCell(R.id.evento24_3, R.id.evento24_3_testo, 24, 3, week);
		tab.bindEventCell(R.id.evento24_4, R.id.evento24_4_testo, 24, 4, week);
		tab.bindEventCell(R.id.evento24_5, R.id.evento24_5_testo, 24, 5, week);
		tab.bindEventCell(R.id.evento24_6, R.id.evento24_6_testo, 24, 6, week);
		// Slot 24 is the last row, the same slot at which askForScore stops advancing the week and
		// starts the season-end task.
		tab.bindEventCell(R.id.skip24, R.id.skip24_testo, 24, 7, week);
		// nascondo tutti i pulsanti salta, poi mostro solo quello dello slot corrente
		tab.findViewById(R.id.skip1).setVisibility(View.INVISIBLE);
		// Eighteen skip cells are hidden here and may be shown below, for slots 1, 2, 4 to 10, 12,
		// 13, 15 to 17, 19 and 21 to 23; onCreate gives skip listeners to the same slots. The skip
		// cells of slots 3, 11, 14, 18, 20 and 24 get labels from bindEventCell, but their
		// visibility is not changed here.
		tab.findViewById(R.id.skip2).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip4).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip5).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip6).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip7).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip8).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip9).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip10).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip12).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip13).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip15).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip16).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip17).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip19).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip21).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip22).setVisibility(View.INVISIBLE);
		tab.findViewById(R.id.skip23).setVisibility(View.INVISIBLE);
		// At most one skip cell becomes visible, the one for the current week. For a week with no
		// branch, such as 3, all of them stay hidden.
		if (week == 1)
		{
			tab.findViewById(R.id.skip1).setVisibility(View.VISIBLE);
		}
		else if (week == 2)
		{
			tab.findViewById(R.id.skip2).setVisibility(View.VISIBLE);
		}
		else if (week == 4)
		{
			tab.findViewById(R.id.skip4).setVisibility(View.VISIBLE);
		}
		else if (week == 5)
		{
			tab.findViewById(R.id.skip5).setVisibility(View.VISIBLE);
		}
		else if (week == 6)
		{
			tab.findViewById(R.id.skip6).setVisibility(View.VISIBLE);
		}
		else if (week == 7)
		{
			tab.findViewById(R.id.skip7).setVisibility(View.VISIBLE);
		}
		else if (week == 8)
		{
			tab.findViewById(R.id.skip8).setVisibility(View.VISIBLE);
		}
		else if (week == 9)
		{
			tab.findViewById(R.id.skip9).setVisibility(View.VISIBLE);
		}
		else if (week == 10)
		{
			tab.findViewById(R.id.skip10).setVisibility(View.VISIBLE);
		}
		else if (week == 12)
		{
			tab.findViewById(R.id.skip12).setVisibility(View.VISIBLE);
		}
		else if (week == 13)
		{
			tab.findViewById(R.id.skip13).setVisibility(View.VISIBLE);
		}
		else if (week == 15)
		{
			tab.findViewById(R.id.skip15).setVisibility(View.VISIBLE);
		}
		else if (week == 16)
		{
			tab.findViewById(R.id.skip16).setVisibility(View.VISIBLE);
		}
		else if (week == 17)
		{
			tab.findViewById(R.id.skip17).setVisibility(View.VISIBLE);
		}
		else if (week == 19)
		{
			tab.findViewById(R.id.skip19).setVisibility(View.VISIBLE);
		}
		else if (week == 21)
		{
			tab.findViewById(R.id.skip21).setVisibility(View.VISIBLE);
		}
		else if (week == 22)
		{
			tab.findViewById(R.id.skip22).setVisibility(View.VISIBLE);
		}
		else if (week == 23)
		{
			tab.findViewById(R.id.skip23).setVisibility(View.VISIBLE);
		}
	}

	//=========================================================================================================
	/**
	 * Salva il giocatore e passa allo slot successivo;
	 * dopo l'ultimo slot avvia il caricamento di fine stagione
	 */
	static void askForScore(CalendarTab tab, PlayerStats player, int week)
	{
		// The player is saved before either branch, so the save comes before both the slot advance
		// and the start of the season-end task.
		DatabaseAccess.savePlayer(player);
		if (week >= 24)
		{
			// A new SeasonEndRunnable replaces seasonEndLoader on each call. It runs off the UI
			// thread, on the thread named LOADFINE started below.
			tab.seasonEndLoader = new SeasonEndRunnable(tab);
			LayoutInflater inflater = (LayoutInflater) tab.getApplicationContext().
										getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_load_ind,
										   (ViewGroup) tab.findViewById(R.id.dialog_load_ind));
			((TextView) layout.findViewById(R.id.textwait)).setTypeface(Settings.getInstance().getFontNormal());
			AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(tab);
			loadingBuilder.setView(layout);
			tab.loadingDialog = loadingBuilder.create();
			// The spinner cannot be cancelled, so it stays up until code dismisses it; uiRefresher
			// is the code in this class that does so.
			tab.loadingDialog.setCancelable(false);
			tab.loadingDialog.show();
			new Thread(null, tab.seasonEndLoader, "LOADFINE").start();
		}
		else
		{
			// Only this branch moves the week forward and sets the player screen's reload flag.
			DatabaseAccess.saveSlot(week + 1);
			Settings.getInstance().setPlayerTabReload(true);
			// runOnUiThread runs the task at once when already on the UI thread and posts it
			// otherwise. Here it redraws the calendar and closes loadingDialog if one is showing.
			tab.runOnUiThread(tab.uiRefresher);
		}
	}

	//=========================================================================================================
	/**
	 * Al ritorno da una partita mostro il riepilogo del torneo:
	 * punti, classifica ed esperienza
	 */	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		
		// requestCode and resultCode are not read, so the summary depends only on Settings state.
		// getLastTournamentId() equal to 0 means there is no tournament to report.
		Settings s = Settings.getInstance();

		if (s.isTournamentConcluded() == true)
		{
			if ((s.getLastTournamentId() != 0))
			{
				//---------------------------------------------------------
				//  recupero il torneo disputato per la scritta finale
				//---------------------------------------------------------
				CareerEntry evento = TournamentHandler.findBracketById(s.getLastTournamentId());
				Settings set = Settings.getInstance();
				// getExperienceGained() is the value the dialog shows as experience gained.
				int endValue = set.getExperienceGained();
				
				// titolo: nome del torneo
				String testo = evento.getPlayerName();
				// osstring first holds the tournament name, used to build the title, and is then
				// reused for the body text from the points lines on. The title is the name plus
				// either torneo_vinto, when getTitles() equals 193, or the round label for
				// getRoundReached().
				String osstring = testo;
				//---------------------------------------------------------
				//    CALCOLO DEL RISULTATO
				//---------------------------------------------------------
				if (evento.getTitles() == 193)
				{
					// Se ha vinto il torneo basta la scritta del torneo vinto
					testo = new StringBuilder(osstring).append(" - ")
							.append(getApplicationContext().getString(R.string.torneo_vinto)).
							toString();
				}
				// Se ha perso guardo quale stadio ha raggiunto
				else
				{
					// getRoundReached() is passed to roundLabel as the round index, with getRounds() as
					// the total.
					int matchNum = set.getRoundReached();
					String faseTorneo =  Dice.roundLabel(getApplicationContext(),
							matchNum, evento.getRounds());
					testo = new StringBuilder(osstring).append(" - ")
										.append(faseTorneo).
										toString();
				}
				
				// recupero i dati del giocatore
				PlayerStats player = RankingManager.findPlayerById(193);
				// punti guadagnati, punti totali, nuova e vecchia posizione in classifica
				int pointsGained = player.getEventPoints();
				// getExperience() supplies the old position and getPosition() the new one.
				int totalPoints = player.getRanking();
				int pos = player.getPosition();
				int oldPosition = player.getExperience();
				// getEventPoints() is printed as points gained and getRanking() as total points.
				osstring = new StringBuilder("").append(getApplicationContext().getString(R.string.punti_guadagnati)).append(": ").append(pointsGained).toString();
				osstring = new StringBuilder(osstring).append("\n").append(getApplicationContext().getString(R.string.punti_totali)).append(": ").append(totalPoints).toString();
				// The ranking line prints the two positions as old° --> new°. An old position of
				// 12 and a new one of 9 give 12° --> 9°.
				osstring = new StringBuilder(osstring).append("\n").append(getApplicationContext().getString(R.string.classifica_pos)).append(": ").
										append(oldPosition).append("\u00b0 --> ").
										append(pos).append("\u00b0").toString();
				//---------------------------------------------------------
				//    AGGIORNAMENTO PUNTI PARTITE DISPUTATE E CALCOLO DEL LIVELLO
				//---------------------------------------------------------				
				// se possiamo livellare controllo il passaggio di livello
				if (player.getLevel() < 20)
				{
					// The experience section appears only below level 20. It shows gained
					// experience, total experience, then either the level-up notice or the points
					// still missing.
					osstring = new StringBuilder(osstring).append("\n\n").
												  append(getApplicationContext().getString(R.string.esp_guadagnati)).
												  append(": ").append(endValue).
												  toString();
					//---------------------------------------------------------
					//    PUNTI ESPERIENZA
					//---------------------------------------------------------
					int totalePunti = player.getPoints();
					osstring = new StringBuilder(osstring).append("\n")
														.append(getApplicationContext().getString(R.string.esp_totali)).
														append(": ").append(totalePunti).
														toString();
					//---------------------------------------------------------
					//    LEVEL UP
					//---------------------------------------------------------
					if (Dice.levelForPoints(player.getPoints()) > player.getLevel())
					{
						// levelForPoints turns the total experience into a level. When that is
						// higher than the current level, this screen only announces the level-up;
						// no code here changes the level.
						osstring = new StringBuilder(osstring).append("\n\n").
								append(getApplicationContext().getString(R.string.puoi_livellare)).
								append("\n").toString();
					}
					else
					{
						//----------------------------------------------------------
						//    calcolare quanti punti sono necessari al passo di livello
						//----------------------------------------------------------
						int punti_mancanti = LevelTables.EXPERIENCE[player.getLevel()] - player.getPoints();
						// The missing points are EXPERIENCE[level] minus the current total. With
						// EXPERIENCE[level] at 500 and 430 points, the line shows 70.
						osstring = new StringBuilder(osstring).append("\n\n").
								  append(getApplicationContext().getString(R.string.punti_prossimo_livello)).
								  append(": ").append(punti_mancanti).append("\n").
								  toString();
					}
				}
				//----------------------------------------------------------
				//    Creo il Dialog
				//----------------------------------------------------------
				Context mContext = getApplicationContext();
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				LayoutInflater inflater = (LayoutInflater)
				mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.dialog_default,
				                               (ViewGroup) findViewById(R.id.dialog_default));
				TextView text = (TextView) layout.findViewById(R.id.textdialog);
				TextView title = (TextView) layout.findViewById(R.id.titledialog);
				// faccio comparire l'etichetta del titolo
				title.setVisibility(View.VISIBLE);
				Settings mSettings = Settings.getInstance();
				text.setTypeface(mSettings.getFontNormal());
				title.setTypeface(mSettings.getFontNormal());
				title.setText(testo);
				text.setText(osstring);
				// allineo il testo a sinistra
				text.setGravity(Gravity.LEFT);
				ImageView button = (ImageView) layout.findViewById(R.id.dialog_ok);
				dialogBuilder.setView(layout);
				// Unlike the event dialogs, this summary can be closed with back. Its ok button
				// gets a DismissDialogListener holding the dialog.
				dialogBuilder.setCancelable(true);
				AlertDialog helpDlg = dialogBuilder.create();
				View.OnClickListener closeListener = new DismissDialogListener(this, helpDlg);
				button.setOnClickListener(closeListener);
				button.setBackgroundResource(R.drawable.custom_selector_background);
				// This method does not clear isTournamentConcluded() or getLastTournamentId().
				// Whether the summary appears again on a later result depends on the code that
				// sets those values.
				helpDlg.show();
			}
		}
	} // fine onActivityResult


	/**
	 * Sets the calendar layout and fonts, binds the grid and skip listeners, creates
	 * calendarLoader and, on first use, shows tutorial 2. The calendar itself is not drawn here;
	 * the first redraw comes from the load that onResume starts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// carico il layout del calendario
		setContentView(R.layout.calendar);
		Settings mSettings = Settings.getInstance();
		// With a null event list, the activity finishes right after setting the layout. All
		// binding, the tutorial and the creation of calendarLoader are skipped.
		boolean endGame = false;
		if (mSettings.getEvents() == null)
			endGame = true;
		if (endGame)
		{
			// When finish() is called inside onCreate, Android skips onStart and onResume and goes
			// on to onDestroy. onResume therefore does not run with calendarLoader still null, and
			// onDestroy still sets the reload flag.
			finish();
		}
		else
		{
			((TextView) findViewById(R.id.currentdate)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.currentseason)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.texttutti)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarnow)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textscegli)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textnow)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendargen)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textgen)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarfeb)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textfeb)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarmar)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textmar)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarapr)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textapr)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarmag)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textmag)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendargiu)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textgiu)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarlug)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textlug)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarago)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textago)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarset)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textset)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarott)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textott)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendarnov)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textnov)).setTypeface(mSettings.getFontNormal());
			((LinearLayout) findViewById(R.id.calendardic)).setBackgroundResource(R.drawable.rett_bordo_bianco);
			((TextView) findViewById(R.id.textdic)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textgensett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textfebsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textmarsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textaprsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textmagsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textgiusett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textlugsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textagosett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textsetsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textottsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textnovsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textdicsett12)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textgensett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textfebsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textmarsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textaprsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textmagsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textgiusett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textlugsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textagosett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textsetsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textottsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textnovsett34)).setTypeface(mSettings.getFontNormal());
			((TextView) findViewById(R.id.textdicsett34)).setTypeface(mSettings.getFontNormal());
			//----------------------------------------------------------
			//    Setto le action di ciascun pulsante
			//----------------------------------------------------------
			bindEventButton(R.id.evento1_1, 1, 1);
			// Each listed grid cell gets a listener for its slot and order once. Only the listed
			// cells are bound: row 2 has no order 5, and rows 3, 11, 14, 18, 20 and 24 bind only
			// orders 1 and 2, so unlisted cells get no click action here.
			bindEventButton(R.id.evento1_2, 1, 2);
			bindEventButton(R.id.evento1_3, 1, 3);
			bindEventButton(R.id.evento1_4, 1, 4);
			bindEventButton(R.id.evento1_5, 1, 5);
			bindEventButton(R.id.evento1_6, 1, 6);
			bindEventButton(R.id.evento2_1, 2, 1);
			bindEventButton(R.id.evento2_2, 2, 2);
			bindEventButton(R.id.evento2_3, 2, 3);
			bindEventButton(R.id.evento2_4, 2, 4);
			bindEventButton(R.id.evento2_6, 2, 6);
			bindEventButton(R.id.evento3_1, 3, 1);
			bindEventButton(R.id.evento3_2, 3, 2);
			bindEventButton(R.id.evento4_1, 4, 1);
			bindEventButton(R.id.evento4_2, 4, 2);
			bindEventButton(R.id.evento4_3, 4, 3);
			bindEventButton(R.id.evento4_4, 4, 4);
			bindEventButton(R.id.evento4_5, 4, 5);
			bindEventButton(R.id.evento4_6, 4, 6);
			bindEventButton(R.id.evento5_1, 5, 1);
			bindEventButton(R.id.evento5_2, 5, 2);
			bindEventButton(R.id.evento5_3, 5, 3);
			bindEventButton(R.id.evento5_4, 5, 4);
			bindEventButton(R.id.evento5_5, 5, 5);
			bindEventButton(R.id.evento6_1, 6, 1);
			bindEventButton(R.id.evento6_2, 6, 2);
			bindEventButton(R.id.evento6_3, 6, 3);
			bindEventButton(R.id.evento6_4, 6, 4);
			bindEventButton(R.id.evento6_5, 6, 5);
			bindEventButton(R.id.evento6_6, 6, 6);
			bindEventButton(R.id.evento7_1, 7, 1);
			bindEventButton(R.id.evento7_2, 7, 2);
			bindEventButton(R.id.evento7_3, 7, 3);
			bindEventButton(R.id.evento7_4, 7, 4);
			bindEventButton(R.id.evento7_5, 7, 5);
			bindEventButton(R.id.evento8_1, 8, 1);
			bindEventButton(R.id.evento8_2, 8, 2);
			bindEventButton(R.id.evento8_3, 8, 3);
			bindEventButton(R.id.evento8_4, 8, 4);
			bindEventButton(R.id.evento8_5, 8, 5);
			bindEventButton(R.id.evento8_6, 8, 6);
			bindEventButton(R.id.evento9_1, 9, 1);
			bindEventButton(R.id.evento9_2, 9, 2);
			bindEventButton(R.id.evento9_3, 9, 3);
			bindEventButton(R.id.evento9_4, 9, 4);
			bindEventButton(R.id.evento9_5, 9, 5);
			bindEventButton(R.id.evento10_1, 10, 1);
			bindEventButton(R.id.evento10_2, 10, 2);
			bindEventButton(R.id.evento10_3, 10, 3);
			bindEventButton(R.id.evento10_4, 10, 4);
			bindEventButton(R.id.evento10_6, 10, 6);
			bindEventButton(R.id.evento11_1, 11, 1);
			bindEventButton(R.id.evento11_2, 11, 2);
			bindEventButton(R.id.evento12_1, 12, 1);
			bindEventButton(R.id.evento12_2, 12, 2);
			bindEventButton(R.id.evento12_3, 12, 3);
			bindEventButton(R.id.evento12_4, 12, 4);
			bindEventButton(R.id.evento12_6, 12, 6);
			bindEventButton(R.id.evento13_1, 13, 1);
			bindEventButton(R.id.evento13_2, 13, 2);
			bindEventButton(R.id.evento13_3, 13, 3);
			bindEventButton(R.id.evento13_4, 13, 4);
			bindEventButton(R.id.evento13_5, 13, 5);
			bindEventButton(R.id.evento13_6, 13, 6);
			bindEventButton(R.id.evento14_1, 14, 1);
			bindEventButton(R.id.evento14_2, 14, 2);
			bindEventButton(R.id.evento15_1, 15, 1);
			bindEventButton(R.id.evento15_2, 15, 2);
			bindEventButton(R.id.evento15_3, 15, 3);
			bindEventButton(R.id.evento15_4, 15, 4);
			bindEventButton(R.id.evento15_5, 15, 5);
			bindEventButton(R.id.evento16_1, 16, 1);
			bindEventButton(R.id.evento16_2, 16, 2);
			bindEventButton(R.id.evento16_3, 16, 3);
			bindEventButton(R.id.evento16_4, 16, 4);
			bindEventButton(R.id.evento16_6, 16, 6);
			bindEventButton(R.id.evento17_1, 17, 1);
			bindEventButton(R.id.evento17_2, 17, 2);
			bindEventButton(R.id.evento17_3, 17, 3);
			bindEventButton(R.id.evento17_4, 17, 4);
			bindEventButton(R.id.evento17_5, 17, 5);
			bindEventButton(R.id.evento17_6, 17, 6);
			bindEventButton(R.id.evento18_1, 18, 1);
			bindEventButton(R.id.evento18_2, 18, 2);
			bindEventButton(R.id.evento19_1, 19, 1);
			bindEventButton(R.id.evento19_2, 19, 2);
			bindEventButton(R.id.evento19_3, 19, 3);
			bindEventButton(R.id.evento19_4, 19, 4);
			bindEventButton(R.id.evento19_5, 19, 5);
			bindEventButton(R.id.evento20_1, 20, 1);
			bindEventButton(R.id.evento20_2, 20, 2);
			bindEventButton(R.id.evento21_1, 21, 1);
			bindEventButton(R.id.evento21_2, 21, 2);
			bindEventButton(R.id.evento21_3, 21, 3);
			bindEventButton(R.id.evento21_4, 21, 4);
			bindEventButton(R.id.evento21_5, 21, 5);
			bindEventButton(R.id.evento22_1, 22, 1);
			bindEventButton(R.id.evento22_2, 22, 2);
			bindEventButton(R.id.evento22_3, 22, 3);
			bindEventButton(R.id.evento22_4, 22, 4);
			bindEventButton(R.id.evento22_5, 22, 5);
			bindEventButton(R.id.evento22_6, 22, 6);
			bindEventButton(R.id.evento23_1, 23, 1);
			bindEventButton(R.id.evento23_2, 23, 2);
			bindEventButton(R.id.evento23_3, 23, 3);
			bindEventButton(R.id.evento23_4, 23, 4);
			bindEventButton(R.id.evento23_5, 23, 5);
			bindEventButton(R.id.evento23_6, 23, 6);
			bindEventButton(R.id.evento24_1, 24, 1);
			bindEventButton(R.id.evento24_2, 24, 2);
			//----------------------------------------------------------
			//    Setto gli eventi di ciascuna etichetta skip per classe
			//----------------------------------------------------------
			bindSkipButton(R.id.skip1, 1);
			// The skip listeners cover the same eighteen slots whose skip cells refreshCalendar
			// can make visible.
			bindSkipButton(R.id.skip2, 2);
			bindSkipButton(R.id.skip4, 4);
			bindSkipButton(R.id.skip5, 5);
			bindSkipButton(R.id.skip6, 6);
			bindSkipButton(R.id.skip7, 7);
			bindSkipButton(R.id.skip8, 8);
			bindSkipButton(R.id.skip9, 9);
			bindSkipButton(R.id.skip10, 10);
			bindSkipButton(R.id.skip12, 12);
			bindSkipButton(R.id.skip13, 13);
			bindSkipButton(R.id.skip15, 15);
			bindSkipButton(R.id.skip16, 16);
			bindSkipButton(R.id.skip17, 17);
			bindSkipButton(R.id.skip19, 19);
			bindSkipButton(R.id.skip21, 21);
			bindSkipButton(R.id.skip22, 22);
			bindSkipButton(R.id.skip23, 23);
	
			// calendarLoader is created here so that onResume, which runs after onCreate, can pass
			// it to a new thread; it receives this activity.
			calendarLoader = new RunOnUiThreadRunnable(this);

		//----------------------------------------------------------
		// Effettuo il tutorial
		//----------------------------------------------------------
		if (DatabaseAccess.isTutorialShown(2) == false)
		{
			// preparo il dialog del tutorial
			Context mContext = getApplicationContext();
			// The tutorial dialog is built only while DatabaseAccess reports tutorial 2 as not yet
			// shown. The checkbox is handed to CheckBoxDismissListener together with the dialog.
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_tutorial, (ViewGroup) findViewById(R.id.dialog_tutorial));
			CheckBox check = (CheckBox) layout.findViewById(R.id.dialog_checkbox);
			TextView text = (TextView) layout.findViewById(R.id.textdialog);
			TextView title = (TextView) layout.findViewById(R.id.titledialog);
			ImageView button = (ImageView) layout.findViewById(R.id.dialog_ok);
			check.setTypeface(mSettings.getFontNormal());
			text.setTypeface(mSettings.getFontNormal());
			title.setTypeface(mSettings.getFontNormal());
			// imposto titolo e testo del tutorial
			title.setText(mContext.getString(R.string.tutorial3));
			text.setText(mContext.getString(R.string.tutorial3_testo));
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setView(layout);
			final AlertDialog helpDlg = dialogBuilder.create();
			View.OnClickListener closeListener = new CheckBoxDismissListener(this, check, helpDlg);
			button.setOnClickListener(closeListener);
			button.setBackgroundResource(R.drawable.custom_selector_background);
			// Back cannot close the tutorial, so the ok button and its listener are the way out.
			helpDlg.setCancelable(false);
			helpDlg.show();
		}
		} // end else
	} //---------- fine onCreate

	/**
	 * Alla chiusura dell'activity imposto il flag che fa ricaricare il calendario
	 */
	@Override
	protected void onDestroy()
	{
		// The flag is set before super.onDestroy, so the onResume of the next CalendarTab instance
		// shows the spinner and starts a new load.
		Settings.getInstance().setCalendarTabReload(true);
		super.onDestroy();
	}

	/**
	 * Stays null until onCreate gets past its null check on the event list. onResume hands it to a
	 * new thread whenever the reload flag is set.
	 */
	private Runnable calendarLoader;

	/**
	 * Runs each time the screen comes to the front, but reloads only when the reload flag is set.
	 * A resume without the flag leaves the calendar as it was last drawn.
	 */
	@Override
	protected void onResume()
	{
		Settings settings = Settings.getInstance();
		// onDestroy sets the reload flag and this block
		// clears it, so the loading dialog and the load thread start once each time the flag is
		// set, not on every resume.
		if (settings.isCalendarTabReload() == true)
		{
			//----------------------------------------------------------
			//  Mostro la rotellina mentre ricarico il calendario
			//----------------------------------------------------------
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().
										getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_load_ind,
										   (ViewGroup) findViewById(R.id.dialog_load_ind));
			TextView textdialog = (TextView) layout.findViewById(R.id.textwait);
			textdialog.setTypeface(settings.getFontNormal());
			AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(this);
			loadingBuilder.setView(layout);
			// Replaces any earlier loadingDialog reference. uiRefresher is the code in this class
			// that dismisses this spinner.
			loadingDialog = loadingBuilder.create();
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			// The flag is cleared before the thread starts, so another onResume during the load
			// does not start a second one.
			settings.setCalendarTabReload(false);
			// calendarLoader runs off the UI thread, so any view change it makes has to be posted
			// back to the UI thread, as askForScore does with runOnUiThread.
			Thread thread = new Thread(null, calendarLoader, "LOADCALENDAR");
			thread.start();
		}		
		super.onResume();
	}
	
} // fine classe
