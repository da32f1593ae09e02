/*
 * Handles the start action on TennisManager. If DatabaseAccess.hasEvents returns true, it builds a
 * non-cancelable three-option radio dialog with one option per save slot. If it returns false, it
 * opens CreatePlayer directly for slot 1. The dialog's OK button goes to
 * TennisManagerNewPlayerListener and its cancel button to TennisManagerDismissListener. Each
 * option label comes from looking up the slot's id with findMatchIdBySlot and loading that player
 * and season.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

final class ChooseSlotClickListener implements View.OnClickListener {

    private TennisManager tennisManager;

    ChooseSlotClickListener(TennisManager instance) {
        tennisManager = instance;
    }

    @Override
    public final void onClick(View v) {

        // Only this branch shows a choice. When hasEvents is false, the else branch below skips
        // the dialog and starts CreatePlayer for slot 1.
        if (DatabaseAccess.hasEvents()) {
            final TennisManager parent = tennisManager;

            AlertDialog.Builder dialog = new AlertDialog.Builder(parent);

            Context context = parent.getApplicationContext();

            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The layout is inflated through the application context's inflater, with the
            // activity's dialog_radio view passed as root.
            View layout = inflater.inflate(R.layout.dialog_radio,
                    (ViewGroup) parent.findViewById(R.id.dialog_radio));

            TextView text = layout.findViewById(R.id.textdialog);
            TextView title = layout.findViewById(R.id.titledialog);
            title.setVisibility(View.VISIBLE);

            Settings settings = Settings.getInstance();
            text.setTypeface(settings.getFontNormal());
            title.setTypeface(settings.getFontNormal());

            title.setText(parent.getString(R.string.inizia));
            text.setText(parent.getString(R.string.inizia_dettagli));

            ImageView okBtn = layout.findViewById(R.id.dialog_ok);
            ImageView cancelBtn = layout.findViewById(R.id.dialog_no);

            RadioButton option1 = layout.findViewById(R.id.option1);
            RadioButton option2 = layout.findViewById(R.id.option2);
            RadioButton option3 = layout.findViewById(R.id.option3);
            option1.setTypeface(settings.getFontNormal());
            option2.setTypeface(settings.getFontNormal());
            option3.setTypeface(settings.getFontNormal());

            // The third option is made visible here, which gives the three slot choices that are
            // filled below.
            option3.setVisibility(View.VISIBLE);

            LinearLayout radioLL = layout.findViewById(R.id.dialog_radio);
            radioLL.setBackgroundResource(R.drawable.background_dialog_blu);

            dialog.setView(layout);
            // setCancelable(false) means the back key cannot close the dialog, so only the OK and
            // cancel listeners end it.
            dialog.setCancelable(false);
            // The dialog is created before the button listeners are built, because both listeners
            // take this instance so they can dismiss it.
            final AlertDialog customDialog = dialog.create();

            // Only option2 and option3 are handed to the listener, together with the dialog. The
            // listener gets no reference to option1.
            okBtn.setOnClickListener(new TennisManagerNewPlayerListener(parent, option2, option3, customDialog));
            okBtn.setBackgroundResource(R.drawable.custom_selector_background);

            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(new TennisManagerDismissListener(parent, customDialog));
            cancelBtn.setBackgroundResource(R.drawable.custom_selector_background);

            /* Fill the list of available players */
            int selectedIndex = DatabaseAccess.findMatchIdBySlot(1);
			/* Save has something inside */
            if (selectedIndex != -1) {
                // For a player at level 3 and position 12, the label reads like "Name Surname -
                // <livello> 3 - <pos> 12° - <anno> " followed by the season from loadSeasonOf.
                PlayerStats currentPlayer = DatabaseAccess.loadPlayer(selectedIndex);
                option1.setText(currentPlayer.getName() + " " + currentPlayer.getSurname()
                        + " - " + parent.getString(R.string.livello) + " " + currentPlayer.getLevel()
                        + " - " + parent.getString(R.string.pos) + " " + currentPlayer.getPosition()
                        + "° - " + parent.getString(R.string.anno) + " "
                        + DatabaseAccess.loadSeasonOf(selectedIndex));
            } else {
                // findMatchIdBySlot returned -1, so the slot is labelled with the vuoto string and
                // no player is loaded.
                option1.setText(parent.getString(R.string.vuoto));
            }

            selectedIndex = DatabaseAccess.findMatchIdBySlot(2);
			/* Save has something inside */
            if (selectedIndex != -1) {
                PlayerStats currentPlayer = DatabaseAccess.loadPlayer(selectedIndex);
                option2.setText(currentPlayer.getName() + " " + currentPlayer.getSurname()
                        + " - " + parent.getString(R.string.livello) + " " + currentPlayer.getLevel()
                        + " - " + parent.getString(R.string.pos) + " " + currentPlayer.getPosition()
                        + "° - " + parent.getString(R.string.anno) + " "
                        + DatabaseAccess.loadSeasonOf(selectedIndex));
            } else {
                option2.setText(parent.getString(R.string.vuoto));
            }

            // Slot 3 uses the same lookup and label format as slots 1 and 2.
            selectedIndex = DatabaseAccess.findMatchIdBySlot(3);
            if (selectedIndex != -1) {
                PlayerStats currentPlayer = DatabaseAccess.loadPlayer(selectedIndex);
                option3.setText(currentPlayer.getName() + " " + currentPlayer.getSurname()
                        + " - " + parent.getString(R.string.livello) + " " + currentPlayer.getLevel()
                        + " - " + parent.getString(R.string.pos) + " " + currentPlayer.getPosition()
                        + "° - " + parent.getString(R.string.anno) + " "
                        + DatabaseAccess.loadSeasonOf(selectedIndex));
            } else {
                option3.setText(parent.getString(R.string.vuoto));
            }

            // The dialog is shown only after all three labels are set.
            customDialog.show();

            /* Otherwise go directly to player creation */
        } else {
            // With no events there is nothing to choose between, so save slot 1 is passed to
            // CreatePlayer in the SAVE_SLOT extra.
            Intent nextScreen = new Intent(tennisManager.getApplicationContext(), CreatePlayer.class);
            nextScreen.putExtra("SAVE_SLOT", 1);
            tennisManager.startActivity(nextScreen);
        }
    }
}
