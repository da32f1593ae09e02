/*
 * Opens a non-cancelable level-up dialog in which a pool of 15 points is spread over six skills of
 * the player with id 193. Each row has a minus icon, a shown value, a plus icon and an
 * added-points text. onClick resets the shared pool and per-row counters on the PlayerTab and
 * stores the row widgets there. It then wires a decrement and an increment listener per row, each
 * given this object and the row's starting value, so the tab holds all state those listeners share
 * while the dialog is up. The OK and cancel icons get ResetPointsListener and
 * ResetClickableDialogListener, both receiving the image and the dialog.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

final class LevelUpDialogListener implements View.OnClickListener {

	/**
	 * Package-visible rather than private because child listeners receive this object as their
	 * owner and reach the PlayerTab through it, as ResetClickableDialogListener does with
	 * owner.tab.
	 */
	final PlayerTab tab;
	/**
	 * The image that opened the dialog; it is disabled on each click and handed to the OK and
	 * cancel listeners.
	 */
	private final ImageView imageView;

	LevelUpDialogListener(PlayerTab tab, ImageView imageView) {
		this.tab=tab;
		this.imageView=imageView;
	}


	/**
	 * Each click disables the image so another tap cannot open a second dialog. It then sets
	 * tab.pointsLeft to 15, so every opening starts with a full pool however an earlier session
	 * ended.
	 */
	@Override
	public final void onClick(View v) {
		// Disabling clickable for this button
		imageView.setClickable(false);
		
		// Populating the dialog
		tab.pointsLeft=15;

		AlertDialog.Builder builder=new AlertDialog.Builder(tab);

		LayoutInflater li=(LayoutInflater)tab.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout=li.inflate(R.layout.dialog_levelup, (ViewGroup)tab.findViewById(R.id.dialog_levelup));

		TextView textfield=(TextView)layout.findViewById(R.id.textdialog);
		TextView titlefield=(TextView)layout.findViewById(R.id.titledialog);
		Settings s=Settings.getInstance();
		textfield.setTypeface(s.getFontNormal());
		titlefield.setTypeface(s.getFontNormal());


		// These widgets are stored on tab so the per-row listeners and tab.setPointsLeftText() can read
		// and change them after this method returns.
		tab.zeroPointsIcon=(ImageView)layout.findViewById(R.id.dialog_ok);
		ImageView resetClickableIcon=(ImageView)layout.findViewById(R.id.dialog_ko);

		// Each row yields five views: a label kept local, plus a minus icon, value text, plus icon
		// and added text stored on tab for later updates.
		tab.pointsLeftText=(TextView)layout.findViewById(R.id.puntidelta);
		TextView forehandText=(TextView)layout.findViewById(R.id.abilita1);
		tab.forehandMinusButton=(ImageView)layout.findViewById(R.id.meno1);
		tab.textFirst=(TextView)layout.findViewById(R.id.puntinew1);
		tab.forehandPlusButton=(ImageView)layout.findViewById(R.id.piu1);
		tab.forehandAddedText=(TextView)layout.findViewById(R.id.puntidelta1);

		TextView backhandText=(TextView)layout.findViewById(R.id.abilita2);
		tab.backhandMinusButton=(ImageView)layout.findViewById(R.id.meno2);
		tab.textSecond=(TextView)layout.findViewById(R.id.puntinew2);
		tab.backhandPlusButton=(ImageView)layout.findViewById(R.id.piu2);
		tab.backhandAddedText=(TextView)layout.findViewById(R.id.puntidelta2);

		TextView serveText=(TextView)layout.findViewById(R.id.abilita3);
		tab.serveMinusButton=(ImageView)layout.findViewById(R.id.meno3);
		tab.textThird=(TextView)layout.findViewById(R.id.puntinew3);
		tab.servePlusButton=(ImageView)layout.findViewById(R.id.piu3);
		tab.serveAddedText=(TextView)layout.findViewById(R.id.puntidelta3);

		TextView volleyText=(TextView)layout.findViewById(R.id.abilita4);
		tab.volleyMinusButton=(ImageView)layout.findViewById(R.id.meno4);
		tab.textFourth=(TextView)layout.findViewById(R.id.puntinew4);
		tab.volleyPlusButton=(ImageView)layout.findViewById(R.id.piu4);
		tab.volleyAddedText=(TextView)layout.findViewById(R.id.puntidelta4);

		TextView powerText=(TextView)layout.findViewById(R.id.abilita5);
		tab.powerMinusButton=(ImageView)layout.findViewById(R.id.meno5);
		tab.textFifth=(TextView)layout.findViewById(R.id.puntinew5);
		tab.powerPlusButton=(ImageView)layout.findViewById(R.id.piu5);
		tab.powerAddedText=(TextView)layout.findViewById(R.id.puntidelta5);

		TextView techText=(TextView)layout.findViewById(R.id.abilita6);
		tab.techMinusButton=(ImageView)layout.findViewById(R.id.meno6);
		tab.textSixth=(TextView)layout.findViewById(R.id.puntinew6);
		tab.techPlusButton=(ImageView)layout.findViewById(R.id.piu6);
		tab.techniqueAddedText=(TextView)layout.findViewById(R.id.puntidelta6);


		tab.pointsLeftText.setTypeface(s.getFontNormal());
		forehandText.setTypeface(s.getFontNormal());
		tab.textFirst.setTypeface(s.getFontNormal());
		tab.forehandAddedText.setTypeface(s.getFontNormal());
		tab.backhandAddedText.setTypeface(s.getFontNormal());
		tab.serveAddedText.setTypeface(s.getFontNormal());
		tab.volleyAddedText.setTypeface(s.getFontNormal());
		tab.powerAddedText.setTypeface(s.getFontNormal());
		tab.techniqueAddedText.setTypeface(s.getFontNormal());


		backhandText.setTypeface(s.getFontNormal());
		tab.textSecond.setTypeface(s.getFontNormal());

		serveText.setTypeface(s.getFontNormal());
		tab.textThird.setTypeface(s.getFontNormal());

		volleyText.setTypeface(s.getFontNormal());
		tab.textFourth.setTypeface(s.getFontNormal());

		powerText.setTypeface(s.getFontNormal());
		tab.textFifth.setTypeface(s.getFontNormal());

		techText.setTypeface(s.getFontNormal());
		tab.textSixth.setTypeface(s.getFontNormal());


		// These values are the baseline each row's gain is measured from. For example, power 70
		// shown as 72 gives powerAdded 2.
		PlayerStats current=RankingManager.findPlayerById(193);

		// The six skills are read once into ints, so later clicks measure against these copies and
		// not against the PlayerStats object as it may be afterwards.
		int currForehand=current.getForehand();
		int currBackhand=current.getBackhand();
		int currServe=current.getServe();
		int currVolley=current.getVolley();
		int currPower=current.getPower();
		int currTech=current.getTechnique();

		// Every row's shown value, which setPointsLeftText tests for the cap at 100.
		tab.forehandValue=currForehand;
		tab.backhandValue=currBackhand;
		tab.serveValue=currServe;
		tab.volleyValue=currVolley;
		tab.powerValue=currPower;
		tab.techValue=currTech;

		// A plus icon is made visible only for a skill below 100. With power at 100, for example,
		// the power plus icon keeps whatever visibility the layout gives it. Minus icons are not
		// touched here.
		if ( currForehand < 100 )
			tab.forehandPlusButton.setVisibility(View.VISIBLE);

		if ( currBackhand < 100 )
			tab.backhandPlusButton.setVisibility(View.VISIBLE);

		if ( currServe < 100 )
			tab.servePlusButton.setVisibility(View.VISIBLE);

		if ( currVolley < 100 )
			tab.volleyPlusButton.setVisibility(View.VISIBLE);

		if ( currPower < 100 )
			tab.powerPlusButton.setVisibility(View.VISIBLE);

		if ( currTech < 100 )
			tab.techPlusButton.setVisibility(View.VISIBLE);

		// Each number is concatenated onto an empty string because TextView.setText(int) would
		// treat a bare int as a string resource id; here the text shows 15.
		tab.pointsLeftText.setText("" + tab.pointsLeft);


		tab.textFirst.setText("" + currForehand);
		tab.textSecond.setText("" + currBackhand);
		tab.textThird.setText("" + currServe);
		tab.textFourth.setText("" + currVolley);
		tab.textFifth.setText("" + currPower);
		tab.textSixth.setText("" + currTech);

		// The added counters return to 0 on every opening, in step with the pool reset to 15, so a
		// new session does not inherit an earlier one's counts.
		tab.forehandAdded=0;
		tab.backhandAdded=0;
		tab.serveAdded=0;
		tab.volleyAdded=0;
		tab.powerAdded=0;
		tab.techniqueAdded=0;

		// Each listener receives the row's starting value. PowerDecrementListener, for example,
		// computes gain as the shown value minus this start.
		tab.forehandMinusButton.setOnClickListener(new ForehandDecrementClickListener(this, currForehand));
		tab.forehandMinusButton.setBackgroundResource(R.drawable.custom_selector_background);

		// The minus and plus listeners of a row get the same starting value, so both measure
		// against the figure read from PlayerStats.
		tab.forehandPlusButton.setOnClickListener(new ForehandIncrementClickListener(this, currForehand));
		tab.forehandPlusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.backhandMinusButton.setOnClickListener(new BackhandDecrementClickListener(this, currBackhand));
		tab.backhandMinusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.backhandPlusButton.setOnClickListener(new BackhandIncrementClickListener(this, currBackhand));
		tab.backhandPlusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.serveMinusButton.setOnClickListener(new ServeDecrementClickListener(this, currServe));
		tab.serveMinusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.servePlusButton.setOnClickListener(new ServeIncrementClickListener(this, currServe));
		tab.servePlusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.volleyMinusButton.setOnClickListener(new VolleyDecrementClickListener(this, currVolley));
		tab.volleyMinusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.volleyPlusButton.setOnClickListener(new VolleyIncrementClickListener(this, currVolley));
		tab.volleyPlusButton.setBackgroundResource(R.drawable.custom_selector_background);

		// The power minus icon gets PowerDecrementListener, which lowers power by one and adds
		// one back to pointsLeft.
		tab.powerMinusButton.setOnClickListener(new PowerDecrementListener(this, currPower));
		tab.powerMinusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.powerPlusButton.setOnClickListener(new PowerIncrementListener(this, currPower));
		tab.powerPlusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.techMinusButton.setOnClickListener(new TechniqueDecrementListener(this, currTech));
		tab.techMinusButton.setBackgroundResource(R.drawable.custom_selector_background);

		tab.techPlusButton.setOnClickListener(new TechniqueIncrementListener(this, currTech));
		tab.techPlusButton.setBackgroundResource(R.drawable.custom_selector_background);


		// setView has to come before create() for the layout to be part of the built dialog.
		// setCancelable(false) keeps back presses and outside taps from closing it while the image
		// is disabled.
		builder.setView(layout);
		builder.setCancelable(false);
		// Created before the OK and cancel listeners are attached, so both can be handed this
		// dialog instance.
		AlertDialog levelUpDialog=builder.create();


		// OK button
		tab.zeroPointsIcon.setOnClickListener(new ResetPointsListener(this, imageView, levelUpDialog));
		tab.zeroPointsIcon.setBackgroundResource(R.drawable.custom_selector_background);


		// KO button
		resetClickableIcon.setOnClickListener(new ResetClickableDialogListener(this, imageView, levelUpDialog));
		resetClickableIcon.setBackgroundResource(R.drawable.custom_selector_background);
		
		// show() returns at once; everything after this happens in the row, OK and cancel
		// listeners.
		levelUpDialog.show();
	}
}
