/*
 * Starts a new match in one save slot and then opens ParentTab. The run method bumps a match
 * counter kept in the default shared preferences and stores it in the Settings singleton. It then
 * deletes the rows of the match that held the slot, clears the slot and inserts a fresh human
 * player row built from the radio choices and names. Last, it adds a hall of fame entry, reloads
 * the Settings caches, re-enables the save button and swaps activities. The old id must be found
 * before the deletes and before clearMatch, and the caches are reloaded only after the insert.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.Settings;

final class NewMatchRunnable implements Runnable {

	/**
	 * The saveSlot picks which stored match is overwritten, and owner.player gives access to the
	 * creation activity's views and names.
	 */
	NewMatchRunnable(CreatePlayerSaveListener createPlayerSaveListener, int saveSlot, TextView saveButton) {
		this.owner = createPlayerSaveListener;
		this.saveSlot = saveSlot;
		this.saveButton = saveButton;
	}

	@Override
	public final void run() {

		// CARICA ID_PARTITA
		SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(owner.player.getApplicationContext());
		// A default of 0 means the first match ever created gets id 1 after the increment.
		int newMatchId = appPrefs.getInt("ID_PARTITA", 0);

		// CALCOLA ID PARTITA
		++newMatchId;

		// SAVE ID_PARTITA
		SharedPreferences.Editor appPrefsEdit;
		appPrefsEdit = appPrefs.edit();
		appPrefsEdit.putInt("ID_PARTITA", newMatchId);
		// commit writes synchronously, so the new id is already stored before any database work.
		// If a later step throws, that id stays used and the next run skips past it.
		appPrefsEdit.commit();

		// SETTINGS
		Settings settings = Settings.getInstance();
		// The new match id is kept in Settings through setMatchId and read back below as
		// idpartita.
		settings.setMatchId(newMatchId);

		// The old match id is looked up before its rows are deleted and before clearMatch(saveSlot)
		// runs.
		int IDPartitaDaCancellare = DatabaseAccess.findMatchIdBySlot(saveSlot);

		// CANCELLA PARTITA TROVATA
		SQLiteDatabase db2 = Tennis.openWritableDatabase();
		// The three deletes share one transaction: if any of them throws, setTransactionSuccessful
		// is skipped and endTransaction rolls all three back.
		db2.beginTransaction();
		try {

			db2.delete("GIOCATORE", "ID_PARTITA="+IDPartitaDaCancellare, null);
			db2.delete("EVENTO", "ID_PARTITA="+IDPartitaDaCancellare, null);
			db2.delete("DATA", "ID_PARTITA="+IDPartitaDaCancellare, null);

			db2.setTransactionSuccessful();
		} finally {
			db2.endTransaction();
			// This connection is closed in the finally block even on failure; the insert below
			// opens its own.
			db2.close();
		}

		DatabaseAccess.clearMatch(saveSlot);

		// Each group is checked in order and the first checked button wins, giving 1, 2 or 3. If
		// none of the listed buttons is checked, the value stays 0.
		int superPlus = 0;
		int superMinus = 0;

		if(owner.player.radioSecond.isChecked()) {
			superPlus = 1;
		}
		else if(owner.player.radioThird.isChecked()) {
			superPlus = 2;
		}
		else if(owner.player.radioFourth.isChecked()) {
			superPlus = 3;
		}

		// The second group maps its buttons to 1, 2 or 3 in the same way, independently of
		// superPlus.
		if(owner.player.radioSixth.isChecked()) {
			superMinus = 1;
		}
		else if(owner.player.radioSeventh.isChecked()) {
			superMinus = 2;
		}
		else if(owner.player.radioEighth.isChecked()) {
			superMinus = 3;
		}

		String firstname = owner.player.firstName;
		String lastname = owner.player.lastName;

		int idpartita;
		SQLiteDatabase db = null;
		db = Tennis.openWritableDatabase();
		// The id is read back right after setMatchId, so here it equals newMatchId; the row is
		// tied to the new match, not the deleted one.
		idpartita = Settings.getInstance().getMatchId();
		try {

			// CPU is 0, so this row is the human player; every counter starts at zero and both
			// ranking positions start at 193.
			ContentValues val = new ContentValues();

			val.put("ID_PARTITA", idpartita);
			// 193 is the id TorneoDueRefreshRunnable colours red. Every stroke stat starts at 30, form at
			// 100.
			val.put("ID",193);
			val.put("CPU",0);
			val.put("DRITTO",30);
			val.put("ROVESCIO",30);
			val.put("VOLEE",30);
			val.put("TECNICA",30);
			val.put("SERVIZIO",30);
			val.put("POTENZA",30);
			val.put("FATICA",0);
			val.put("FORMA",100);
			val.put("PUNTI_ESPERIENZA",0);
			val.put("LIVELLO",1);
			val.put("PUNTI_CLASSIFICA",0);
			val.put("POS_CLASSIFICA",193);
			val.put("GOT_BONUS_0",0);
			val.put("GOT_BONUS_1",0);
			val.put("GOT_BONUS_2",0);
			val.put("GOT_BONUS_3",0);
			val.put("GOT_BONUS_4",0);
			val.put("PUNTI_EVENTO_0",0);
			val.put("PUNTI_EVENTO_1",0);
			val.put("PUNTI_EVENTO_2",0);
			val.put("PUNTI_EVENTO_3",0);
			val.put("PUNTI_EVENTO_4",0);
			val.put("PUNTI_EVENTO_5",0);
			val.put("PUNTI_EVENTO_6",0);
			val.put("PUNTI_EVENTO_7",0);
			val.put("PUNTI_EVENTO_8",0);
			val.put("PUNTI_EVENTO_9",0);
			val.put("PUNTI_EVENTO_10",0);
			val.put("PUNTI_EVENTO_11",0);
			val.put("PUNTI_EVENTO_12",0);
			val.put("PUNTI_EVENTO_13",0);
			val.put("PUNTI_EVENTO_14",0);
			val.put("PUNTI_EVENTO_15",0);
			val.put("PUNTI_EVENTO_16",0);
			val.put("PUNTI_EVENTO_17",0);
			val.put("PUNTI_EVENTO_18",0);
			val.put("PUNTI_EVENTO_19",0);
			val.put("PUNTI_EVENTO_20",0);
			val.put("PUNTI_EVENTO_21",0);
			val.put("PUNTI_EVENTO_22",0);
			val.put("PUNTI_EVENTO_23",0);
			val.put("PUNTI_EVENTO_ATTUALE",0);
			val.put("POS_CLASSIFICA_OLD",193);
			val.put("VITTORIE_TIPO_0",0);
			val.put("VITTORIE_TIPO_1",0);
			val.put("VITTORIE_TIPO_2",0);
			val.put("VITTORIE_TIPO_3",0);
			val.put("VITTORIE_TIPO_4",0);
			val.put("VITTORIE_TIPO_0_ANNO",0);
			val.put("VITTORIE_TIPO_1_ANNO",0);
			val.put("VITTORIE_TIPO_2_ANNO",0);
			val.put("VITTORIE_TIPO_3_ANNO",0);
			val.put("VITTORIE_TIPO_4_ANNO",0);
			val.put("PARTITE_VINTE_0",0);
			val.put("PARTITE_VINTE_1",0);
			val.put("PARTITE_VINTE_2",0);
			val.put("PARTITE_VINTE_3",0);
			val.put("PARTITE_VINTE_4",0);

			val.put("PARTITE_PERSE_0",0);
			val.put("PARTITE_PERSE_1",0);
			val.put("PARTITE_PERSE_2",0);
			val.put("PARTITE_PERSE_3",0);
			val.put("PARTITE_PERSE_4",0);

			val.put("SUPERFICIE_PIU",superPlus);
			val.put("SUPERFICIE_MENO",superMinus);

			val.put("NOME", firstname);
			val.put("COGNOME", lastname);


			db.insert("GIOCATORE",null,val);

		} finally {
			if (db != null) {
				db.close();
			}
		}

		//SAVE MIO PERSONAGGIO IN HALL OF FAME
		DatabaseAccess.insertHallOfFame(newMatchId, owner.player.firstName, owner.player.lastName, 1, 193, 0);

		// RIEMPI MATCH
		settings.setPlayers(DatabaseAccess.loadPlayers());

		// RIEMPI EVENTS
		settings.setEvents(DatabaseAccess.loadEvents());

		// RIEMPI TITLES
		settings.setHallOfFame(DatabaseAccess.loadHallOfFame());

		// Re-enables the save button after the caches were reloaded with the new player.
		saveButton.setClickable(true);

		// After startActivity, finish removes the creation screen, so Back from ParentTab does not
		// return to it.
		Intent intent = new Intent(owner.player.getApplicationContext(),ParentTab.class);
		owner.player.startActivity(intent);
		owner.player.finish();
		
	}
	
	private final TextView saveButton;
	private CreatePlayerSaveListener owner;
	private final int saveSlot;

}
