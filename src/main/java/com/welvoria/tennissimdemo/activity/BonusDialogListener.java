/*
 * Builds and shows a bonus dialog when the attached image is clicked. The dialog offers six radio
 * options, one per skill of the player with id 193, each labelled with the current value and that
 * value plus 3, capped at 100. The image is made unclickable first. The OK and cancel icons each
 * receive the image and the dialog, so what follows a choice is left to BonusChoiceListener and
 * ImageEnableDismissListener. The radio buttons are written into PlayerTab fields, so the tab is
 * the shared state for whoever reads the choice afterwards.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

final class BonusDialogListener implements View.OnClickListener {

	final PlayerTab tab;
	private final ImageView imageView;

	BonusDialogListener(PlayerTab tab, ImageView imageView) {
		this.tab=tab;
		this.imageView=imageView;
	}

	
	/**
	 * Disabling the image before anything else stops a second tap from stacking another dialog
	 * while this one is open. Nothing in this method turns it back on.
	 */
	@Override
	public final void onClick (View v) {
		// Disabling clickable for this button
		imageView.setClickable(false);
		
		// Populating the dialog
		AlertDialog.Builder builder=new AlertDialog.Builder(tab);
		Context cont=tab.getApplicationContext();

		LayoutInflater li=(LayoutInflater)cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout=li.inflate(R.layout.dialog_radio, (ViewGroup)tab.findViewById(R.id.dialog_radio));
		TextView text=(TextView)layout.findViewById(R.id.textdialog);
		TextView title=(TextView)layout.findViewById(R.id.titledialog);
		title.setVisibility(View.VISIBLE);
		Settings s=Settings.getInstance();
		text.setTypeface(s.getFontNormal());
		title.setTypeface(s.getFontNormal());
		title.setText(cont.getString(R.string.bonus));
		text.setText(cont.getString(R.string.bonus_testo));


		// ok button
		ImageView okDialog=(ImageView)layout.findViewById(R.id.dialog_ok);

		// ko button
		ImageView koDialog=(ImageView)layout.findViewById(R.id.dialog_no);

		// Stored on tab rather than in locals so the radio buttons stay reachable through the tab
		// after onClick returns.
		tab.radioFirst=(RadioButton)layout.findViewById(R.id.option1);
		tab.radioSecond=(RadioButton)layout.findViewById(R.id.option2);
		tab.radioThird=(RadioButton)layout.findViewById(R.id.option3);
		tab.radioFourth=(RadioButton)layout.findViewById(R.id.option4);
		tab.radioFifth=(RadioButton)layout.findViewById(R.id.option5);
		tab.radioSixth=(RadioButton)layout.findViewById(R.id.option6);


		tab.radioFirst.setTypeface(s.getFontNormal());
		tab.radioSecond.setTypeface(s.getFontNormal());
		tab.radioThird.setTypeface(s.getFontNormal());
		tab.radioFourth.setTypeface(s.getFontNormal());
		tab.radioFifth.setTypeface(s.getFontNormal());
		tab.radioSixth.setTypeface(s.getFontNormal());


		// Options three to six are made visible here; the first two keep whatever visibility the
		// layout gives them.
		tab.radioThird.setVisibility(View.VISIBLE);
		tab.radioFourth.setVisibility(View.VISIBLE);
		tab.radioFifth.setVisibility(View.VISIBLE);
		tab.radioSixth.setVisibility(View.VISIBLE);


		PlayerStats current=RankingManager.findPlayerById(193);

		int currforehand=current.getForehand();
		int currbackhand=current.getBackhand();
		int currserve=current.getServe();
		int currvolley=current.getVolley();
		int currpower=current.getPower();
		int currtechnique=current.getTechnique();

		// Each proposed value is the current value plus 3, for example forehand 60 becomes 63.
		int nforehand=currforehand + 3;
		int nbackhand=currbackhand + 3;
		int nserve=currserve + 3;
		int nvolley=currvolley + 3;
		int npower=currpower + 3;
		int ntechnique=currtechnique + 3;

		// Clamp to 100: forehand 98 gives 101 and is cut to 100, and a skill already at 100 stays
		// at 100.
		if(nforehand > 100)
			nforehand=100;
		if(nbackhand > 100)
			nbackhand=100;
		if(nserve > 100)
			nserve=100;
		if(nvolley > 100)
			nvolley=100;
		if(npower > 100)
			npower=100;
		if(ntechnique > 100)
			ntechnique=100;

		// Label format is the skill string, two spaces, current value, an arrow and the new value,
		// so forehand 60 ends in "  60 --> 63".
		String fore=cont.getString(R.string.dritto) + "  " + currforehand + " --> " + nforehand;
		tab.radioFirst.setText(fore);

		String back=cont.getString(R.string.rovescio) + "  " + currbackhand + " --> " + nbackhand;
		tab.radioSecond.setText(back);

		String ser=cont.getString(R.string.servizio) + "  " + currserve + " --> " + nserve;
		tab.radioThird.setText(ser);

		String vol=cont.getString(R.string.volee) + "  " + currvolley + " --> " + nvolley;
		tab.radioFourth.setText(vol);

		String pow=cont.getString(R.string.potenza) + "  " + currpower + " --> " + npower;
		tab.radioFifth.setText(pow);

		String tec=cont.getString(R.string.tecnica) + "  " + currtechnique + " --> " + ntechnique;
		tab.radioSixth.setText(tec);


		builder.setView(layout);
		// Not cancelable, so back presses and outside taps cannot close the dialog while the image
		// is still disabled; closing has to go through the two icons.
		builder.setCancelable(false);
		// Created before the icon listeners are attached, so each listener can be handed this
		// AlertDialog instance.
		AlertDialog bonusDialog=builder.create();


		// ok button
		okDialog.setOnClickListener(new BonusChoiceListener(this, imageView, bonusDialog));
		okDialog.setBackgroundResource(R.drawable.custom_selector_background);

		// ko button
		koDialog.setOnClickListener(new ImageEnableDismissListener(this, imageView, bonusDialog));
		koDialog.setVisibility(View.VISIBLE);
		koDialog.setBackgroundResource(R.drawable.custom_selector_background);

		bonusDialog.show();
	}
}
