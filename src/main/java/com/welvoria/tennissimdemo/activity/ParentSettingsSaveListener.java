/*
 * Reads the radio buttons of the ParentTab settings dialog, turns them into three preference
 * values and writes them to the default SharedPreferences before closing the dialog. Each value
 * starts at its default and a checked radio overwrites it. When two radios of one group are
 * checked, the later check decides.
 */
package com.welvoria.tennissimdemo.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.scoring.Dice;

final class ParentSettingsSaveListener implements View.OnClickListener {

    private ParentTab parentTab;

    private final AlertDialog dialog;

    ParentSettingsSaveListener(ParentTab tab, AlertDialog alertDialog) {
        parentTab = tab;
        dialog = alertDialog;
    }

    public final void onClick(View v) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(parentTab.getApplicationContext());

        // Stored under SUONI: 1 when the sound-off radio is checked, in which case playing sounds
        // are stopped, otherwise 0 after a vibration.
        int soundOff = 0;
        long velocitaScambio = 3000l;
        int tifoPubblico = 0;

        // Suoni attivati
        if (parentTab.soundOffRadio.isChecked()) {

            // Interrompo eventuali sorgenti di suono gia' attive
            SoundPlayer.getInstance().stopAll();

            // Suoni attivi
            soundOff = 1;

        } else {

            // Chiedo il vibrare dell'apparecchio
            Dice.vibrate(parentTab.getApplicationContext());
        }

        // Default: 3000l
        if (parentTab.speedMediumRadio.isChecked()) {
            // Medium gives 2000 in place of the default 3000.
            velocitaScambio = 2000l;
        }

        // Default: 3000l
        if (parentTab.speedFastRadio.isChecked()) {
            // This check runs after the medium one, so fast gives 1000 even if medium is also
            // checked.
            velocitaScambio = 1000l;
        }

        // Default: 0
        if (parentTab.crowdMediumRadio.isChecked()) {

            tifoPubblico = 1;
        }

        // Default: 0
        if (parentTab.crowdHighRadio.isChecked()) {

            // crowdHighRadio overrides crowdMediumRadio when both are checked, giving 2 rather than 1.
            tifoPubblico = 2;
        }

        // All three keys are written on every save, so unchanged settings are rewritten with their
        // current radio state.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SUONI", soundOff);
        editor.putLong("VELOCITA_SCAMBIO", velocitaScambio);
        editor.putInt("TIFO_PUBBLICO", tifoPubblico);
        // commit() stores the values synchronously, before the dialog is dismissed.
        editor.commit();

        dialog.dismiss();
    }
}
