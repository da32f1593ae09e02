/*
 * Shows the help screen: ten topic labels plus a quit image, all in the shared normal font from
 * the Settings singleton. Each label gets its own click listener, and every one of those listeners
 * receives this activity together with the same two views, a topic heading and a content text. The
 * quit image gets a separate listener that receives only the activity. If the singleton holds no
 * events, the screen closes before any of this wiring happens.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.Settings;

public class Help extends Activity {
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		Settings settings = Settings.getInstance();
		// The activity finishes after the layout is set but before any view is styled or given a
		// listener, so none of the lookups below run in that case.
		if (settings.getEvents() == null) {
			finish();
		} else {
		
			final TextView textTitle = (TextView) findViewById(R.id.help_title);
			textTitle.setTypeface(settings.getFontNormal());
			
			final TextView text1 = (TextView) findViewById(R.id.help1);
			final TextView text2 = (TextView) findViewById(R.id.help2);
			final TextView text3 = (TextView) findViewById(R.id.help3);
			final TextView text4 = (TextView) findViewById(R.id.help4);
			final TextView text5 = (TextView) findViewById(R.id.help5);
			final TextView text6 = (TextView) findViewById(R.id.help6);
			final TextView text7 = (TextView) findViewById(R.id.help7);
			final TextView text8 = (TextView) findViewById(R.id.help8);
			final TextView text9 = (TextView) findViewById(R.id.help9);
			final TextView text10 = (TextView) findViewById(R.id.help10);
			
			// help_voce and help_text are the only views passed to the topic listeners, and the
			// same pair goes to all ten of them.
			final TextView textVoce = (TextView) findViewById(R.id.help_voce);
			final TextView textContenuto = (TextView) findViewById(R.id.help_text);
			
			text1.setTypeface(settings.getFontNormal());
			text2.setTypeface(settings.getFontNormal());
			text3.setTypeface(settings.getFontNormal());
			text4.setTypeface(settings.getFontNormal());
			text5.setTypeface(settings.getFontNormal());
			text6.setTypeface(settings.getFontNormal());
			text7.setTypeface(settings.getFontNormal());
			text8.setTypeface(settings.getFontNormal());
			text9.setTypeface(settings.getFontNormal());
			text10.setTypeface(settings.getFontNormal());
			
			textVoce.setTypeface(settings.getFontNormal());
			textContenuto.setTypeface(settings.getFontNormal());
			
			final ImageView quit = (ImageView) findViewById(R.id.help_quit);
			
			quit.setOnClickListener(new HelpFinishListener(this));
	
			// The listeners are assigned in label order, help1 to help10. Those for the first and
			// eighth labels are built from differently named classes than the rest, but every one
			// takes the same three arguments.
			text1.setOnClickListener(new HelpRulesTextListener(this, textVoce, textContenuto));
			text2.setOnClickListener(new Help2ClickListener(this, textVoce, textContenuto));
			text3.setOnClickListener(new HelpTextListener3(this, textVoce, textContenuto));
			text4.setOnClickListener(new Help4ClickListener(this, textVoce, textContenuto));
			text5.setOnClickListener(new Help5ClickListener(this, textVoce, textContenuto));
			text6.setOnClickListener(new Help6ClickListener(this, textVoce, textContenuto));
			text7.setOnClickListener(new Help7ClickListener(this, textVoce, textContenuto));
			text8.setOnClickListener(new HelpTextListener(this, textVoce, textContenuto));
			text9.setOnClickListener(new Help9ClickListener(this, textVoce, textContenuto));
			text10.setOnClickListener(new Help10ClickListener(this, textVoce, textContenuto));
		}
	}
}
