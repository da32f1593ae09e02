/*
 * Handles the save tap on the CreatePlayer screen by reading and trimming the two name fields,
 * checking four pairs of surface checkboxes, and then taking one of three paths. Valid input
 * builds a NewMatchRunnable, shows a loading dialog that cannot be cancelled, and runs the
 * runnable on a new thread. A blank name or a surface conflict instead shows a red warning dialog
 * and makes the button clickable again. The activity's firstName, lastName, saveRunnable and
 * dialog fields are written here and shared with the rest of CreatePlayer.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.Settings;

final class CreatePlayerSaveListener implements View.OnClickListener
{
	final CreatePlayer player;
	/**
	 * Save slot number, handed unchanged to NewMatchRunnable.
	 */
	private final int slot;
	/**
	 * The save button, kept so it can be disabled during the save and re-enabled when validation
	 * fails.
	 */
	private final TextView button;
	
	CreatePlayerSaveListener(CreatePlayer createPlayer, TextView saveButton, int saveSlot)
	{
		player = createPlayer;
		button = saveButton;
		slot = saveSlot;
	}
	
	@Override
	public final void onClick(View v)
	{
		// Insert button is disabled until this activity is complete
		button.setClickable(false);
		
		// Get user input from View
		EditText editNome = (EditText) player.findViewById(R.id.editnome);
		EditText editCognome = (EditText) player.findViewById(R.id.editcognome);
		
		// Trim string input
		player.firstName = editNome.getText().toString().trim();
		// Trimming turns a name made only of spaces into the empty string, so it fails the blank
		// check below.
		player.lastName = editCognome.getText().toString().trim();
		
		// A pair of surface checkboxes that are both checked is a conflict
		boolean conflict1 = (player.radioFirst.isChecked() && player.radioFifth.isChecked());
		// Each checkbox is paired with the one four places later (first with fifth, second with
		// sixth, and so on); ticking both of any pair blocks the save.
		boolean conflict2 = (player.radioSecond.isChecked() && player.radioSixth.isChecked());
		boolean conflict3 = (player.radioThird.isChecked() && player.radioSeventh.isChecked());
		boolean conflict4 = (player.radioFourth.isChecked() && player.radioEighth.isChecked());
		
		// Check that both name and surname aren't blank and that no surface pair conflicts
		if (!player.firstName.equals("") && !player.lastName.equals(""))
		{
			// Reached only with both names filled. Blank names skip this check and get the
			// fill-in-everything warning even if surfaces also conflict.
			if (!conflict1 && !conflict2 && !conflict3 && !conflict4)
			{
				// Show a loading dialog while the runnable works on a new thread
				player.saveRunnable = new NewMatchRunnable(this, slot, button);
				// On this path the button stays unclickable; it is passed to the runnable, and
				// nothing here turns it back on.
				LayoutInflater inflater = (LayoutInflater) player.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View openLayout = inflater.inflate(R.layout.dialog_load_ind, (ViewGroup) player.findViewById(R.id.dialog_load_ind));
				// Set correct typeface
				TextView infobox = (TextView) openLayout.findViewById(R.id.textwait);
				infobox.setTypeface(Settings.getInstance().getFontNormal());
				AlertDialog.Builder builder = new AlertDialog.Builder(player);
				builder.setView(openLayout);
				player.dialog = builder.create();
				// The dialog is not cancelable, so back or an outside tap cannot close it while
				// the worker thread runs; it is stored on the activity rather than in a local.
				player.dialog.setCancelable(false);
				player.dialog.show();
				// Start worker thread
				new Thread(null, player.saveRunnable, "LOADTABLES").start();
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(player);
				Context context = player.getApplicationContext(); 
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View myLayout = inflater.inflate(R.layout.dialog_default, (ViewGroup) player.findViewById(R.id.dialog_default));
				TextView message = (TextView) myLayout.findViewById(R.id.textdialog);
				Settings settings = Settings.getInstance();
				/* Set Title */
				TextView alertTitle = (TextView) myLayout.findViewById(R.id.titledialog);
				alertTitle.setVisibility(View.VISIBLE);
				alertTitle.setTypeface(settings.getFontNormal());
				alertTitle.setText(context.getString(R.string.attenzione));
				/* Set Text */
				message.setTypeface(settings.getFontNormal());
				message.setText(context.getString(R.string.superf_uguali));
				/* Set Background */
				LinearLayout alertLayout = (LinearLayout) myLayout.findViewById(R.id.dialog_default);
				alertLayout.setBackgroundResource(R.drawable.background_dialog_red);
				/* Set OK Button */
				ImageView alertOk = (ImageView) myLayout.findViewById(R.id.dialog_ok);
				builder.setView(myLayout);
				builder.setCancelable(true);
				AlertDialog alert = builder.create();
				// Unlike the blank-name branch, this OK button uses
				// SurfaceConflictDismissListener.
				alertOk.setOnClickListener(new SurfaceConflictDismissListener(this, alert));
				alertOk.setBackgroundResource(R.drawable.custom_selector_background);
				// The button is re-enabled right after the warning shows, so the user can correct
				// the checkboxes and save again.
				alert.show();
				// Enable Insert button again
				button.setClickable(true);
			}
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(player);
			Context context = player.getApplicationContext(); 
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View myLayout = inflater.inflate(R.layout.dialog_default, (ViewGroup) player.findViewById(R.id.dialog_default));
			Settings settings = Settings.getInstance();
			/* Set Text */
			TextView message = (TextView) myLayout.findViewById(R.id.textdialog);
			/* Set Title */
			TextView alertTitle = (TextView) myLayout.findViewById(R.id.titledialog);
			alertTitle.setVisibility(View.VISIBLE);
			alertTitle.setTypeface(settings.getFontNormal());
			alertTitle.setText(context.getString(R.string.attenzione));
			/* Set Text */
			message.setTypeface(settings.getFontNormal());
			message.setText(context.getString(R.string.compilare_tutto));
			/* Set Background */
			LinearLayout alertLayout = (LinearLayout) myLayout.findViewById(R.id.dialog_default);
			alertLayout.setBackgroundResource(R.drawable.background_dialog_red);
			/* Set OK Button */
			ImageView alertOk = (ImageView) myLayout.findViewById(R.id.dialog_ok);
			builder.setView(myLayout);
			// Cancelable, unlike the loading dialog, since no work is pending on this path.
			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			// OK closes this warning through DialogDismissListener.
			alertOk.setOnClickListener(new DialogDismissListener(this, alert));
			alertOk.setBackgroundResource(R.drawable.custom_selector_background);
			alert.show();
			// Enable Insert button again
			button.setClickable(true);
		}
	}
}
