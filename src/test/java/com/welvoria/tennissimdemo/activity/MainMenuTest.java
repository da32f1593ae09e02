/*
 * Runs the main menu's jobs through TennisManager's own click and dialog listeners under
 * Robolectric: the EULA, what's new, new game, create player, load game, unlock and quit. Career
 * helpers build menus, fill the create-player form and save careers into slots. Tests then read
 * preferences, the database tables and the Settings singleton to check what each job stored.
 */
package com.welvoria.tennissimdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main menu's jobs, each run from TennisManager through the app's own listeners. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * The running application, used for its assets, strings and preference files.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(Object holder, int id) {
		View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((Activity) holder).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void opensParentTab(Activity from) {
		assertEquals(ParentTab.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private TennisManager launch() {
		// setup runs create, start and resume; Career.idle then runs the posted work, such as
		// showing the EULA.
		TennisManager menu = Robolectric.buildActivity(TennisManager.class).setup().get();
		Career.idle();
		return menu;
	}

	/** The start and the EULA: the asset on first start, accept keeps the menu (load game hidden), no second ask. */
	@Test
	public void firstStartShowsEulaThenMenuAndLaterStartsDoNot() throws Exception {
		TennisManager menu = launch();
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		InputStream asset = app.getAssets().open("EULA");
		// The EULA message must begin with the asset's first line followed by a newline.
		String first = new Scanner(asset, "UTF-8").nextLine();
		assertTrue(shadowOf(eula).getMessage().toString().startsWith(first + "\n"));
		eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Career.idle();
		assertTrue(app.getSharedPreferences("eula", 0).getBoolean("eula.accepted", false));
		assertFalse(menu.isFinishing());
		assertTrue(shown(menu, R.id.newgame) && shown(menu, R.id.sblocca) && shown(menu, R.id.quit));
		assertFalse(shown(menu, R.id.loadgame));

		launch();
		// A second launch after acceptance shows no new dialog, so the latest one is still the
		// accepted EULA.
		assertEquals(eula, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Refusing the EULA, by its button or by back, quits and stores nothing. */
	@Test
	public void declineOrBackQuits() {
		TennisManager menu = launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Career.idle();
		assertTrue(menu.isFinishing());
		menu = launch();
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		Career.idle();
		assertTrue(menu.isFinishing());
		// Checked only after both refusals: neither the button nor back stores acceptance.
		assertFalse(app.getSharedPreferences("eula", 0).getBoolean("eula.accepted", false));
	}

	/** What's new: silent on first start, dialog 5 once when the versionCode rises above VERSIONE. */
	@Test
	public void whatsNewShowsOnceWhenVersionRises() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The first menu start clears FIRST_START and stores VERSIONE 1 without a dialog; a second
		// start adds no dialog.
		Career.menu();
		assertFalse(prefs.getBoolean("FIRST_START", true));
		assertEquals(1, prefs.getInt("VERSIONE", 0));
		int before = ShadowDialog.getShownDialogs().size();
		Career.menu();
		assertEquals(before, ShadowDialog.getShownDialogs().size());

		// With VERSIONE set below 1, the next start shows what's new and stores 1 again, so the
		// start after that stays silent.
		prefs.edit().putInt("VERSIONE", 0).commit();
		Career.menu();
		Dialog news = ShadowDialog.getLatestDialog();
		assertTrue(news.isShowing());
		assertEquals(app.getString(R.string.whatsnew), text(news, R.id.titledialog));
		assertEquals(1, prefs.getInt("VERSIONE", 0));
		news.findViewById(R.id.dialog_ok).performClick();
		assertFalse(news.isShowing());
		int after = ShadowDialog.getShownDialogs().size();
		Career.menu();
		assertEquals(after, ShadowDialog.getShownDialogs().size());
	}

	/** New game: slot 1 with no save, else the slot dialog lists the slots (ranking position, vuoto) and hands on the chosen one. */
	@Test
	public void newGameOpensCreatePlayerInTheChosenSlot() throws Exception {
		// With no save yet, new game goes straight to the form with SAVE_SLOT 1.
		CreatePlayer form = Career.newGame(Career.menu(), 1);
		assertEquals(1, form.getIntent().getIntExtra("SAVE_SLOT", 0));
		Career.fill(form, "Ada", "Rossi", 0, 1);
		Career.save(Career.menu(), 3, "Bea", "Verdi");

		TennisManager menu = Career.menu();
		Career.forget(menu);
		menu.findViewById(R.id.newgame).performClick();
		Dialog slots = ShadowDialog.getLatestDialog();
		// Each slot label holds name, level, ranking position and year; an empty slot reads Vuoto.
		assertEquals("Ada Rossi - Livello 1 - Pos. 193° - Anno 1", text(slots, R.id.option1));
		assertEquals("Vuoto", text(slots, R.id.option2));
		assertEquals("Bea Verdi - Livello 1 - Pos. 193° - Anno 1", text(slots, R.id.option3));
		// Cancelling the slot dialog starts nothing, so no activity is queued.
		slots.findViewById(R.id.dialog_no).performClick();
		assertFalse(slots.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());
		form = Career.newGame(menu, 2);
		assertEquals(2, form.getIntent().getIntExtra("SAVE_SLOT", 0));
	}

	/** Create player: blank and same-surface refusals, then the career saved in its slot, replacing the old one. */
	@Test
	public void createPlayerChecksTheFormThenSavesTheCareerInItsSlot() throws Exception {
		CreatePlayer form = Career.newGame(Career.menu(), 1);
		// A blank first name is refused with the compilare_tutto message.
		Dialog refused = Career.fill(form, "  ", "Rossi", 0, 1);
		assertEquals(app.getString(R.string.compilare_tutto), text(refused, R.id.textdialog));
		refused.findViewById(R.id.dialog_ok).performClick();
		assertFalse(refused.isShowing());
		// The same best and worst surface is refused, and the create button stays usable.
		refused = Career.fill(form, "Ada", "Rossi", 2, 2);
		assertEquals(app.getString(R.string.superf_uguali), text(refused, R.id.textdialog));
		assertTrue(form.findViewById(R.id.create).isClickable());

		// fill returns null when no refusal dialog appears; the career is then saved and ParentTab
		// started.
		assertNull(Career.fill(form, "Ada", "Rossi", 3, 1));
		opensParentTab(form);
		assertTrue(form.isFinishing());
		assertEquals(1, DatabaseAccess.findMatchIdBySlot(1));
		PlayerStats ada = DatabaseAccess.loadPlayer(1);
		assertEquals("Ada", ada.getName());
		assertEquals(3, ada.getPositiveRating());
		assertEquals(1, ada.getNegativeRating());
		assertEquals(193, Settings.getInstance().getPlayers().size());

		// Saving another career into slot 1 gives it match id 2 and deletes every row of match 1
		// from GIOCATORE, EVENTO and DATA.
		Career.save(Career.menu(), 1, "Bea", "Verdi");
		assertEquals(2, DatabaseAccess.findMatchIdBySlot(1));
		assertEquals("Bea", DatabaseAccess.loadPlayer(2).getName());
		SQLiteDatabase db = Tennis.openReadableDatabase();
		for (String table : new String[]{"GIOCATORE", "EVENTO", "DATA"})
			assertEquals(0, DatabaseUtils.queryNumEntries(db, table, "ID_PARTITA=?", new String[]{"1"}));
		db.close();
	}

	/** Load game: direct with slot 1 alone, else the slot dialog (labels show the ranking position), cancel, and the chosen career's own lists. */
	@Test
	public void loadGameOpensTheChosenCareer() throws Exception {
		// Load game stays hidden until a career is saved.
		assertFalse(shown(Career.menu(), R.id.loadgame));
		Career.save(Career.menu(), 1, "Ada", "Rossi");
		TennisManager menu = Career.menu();
		assertTrue(shown(menu, R.id.loadgame));
		// With a single save in slot 1, load game resumes it directly, without the slot dialog.
		menu.findViewById(R.id.loadgame).performClick();
		Career.join("RESUMEGAME");
		opensParentTab(menu);
		assertEquals(1, Settings.getInstance().getMatchId());

		Career.save(Career.menu(), 2, "Bea", "Verdi");
		SQLiteDatabase db = Tennis.openWritableDatabase();
		ContentValues chosen = new ContentValues();
		chosen.put("SCELTO", 1);
		// Marking event 1 of match 1 as chosen must load as a champion entry at the head of the
		// events list.
		db.update("EVENTO", chosen, "ID_PARTITA=? AND ID=1", new String[]{"1"});
		db.close();
		menu = Career.menu();
		menu.findViewById(R.id.loadgame).performClick();
		Dialog slots = ShadowDialog.getLatestDialog();
		assertEquals("Ada Rossi - Livello 1 - Pos. 193° - Anno 1", text(slots, R.id.option1));
		// The load dialog hides slot 3's option because that slot holds no save.
		assertEquals(View.GONE, slots.findViewById(R.id.option3).getVisibility());
		slots.findViewById(R.id.dialog_no).performClick();
		assertFalse(slots.isShowing());
		menu.findViewById(R.id.loadgame).performClick();
		slots = ShadowDialog.getLatestDialog();
		slots.findViewById(R.id.option1).performClick();
		slots.findViewById(R.id.dialog_ok).performClick();
		Career.join("RESUMEGAME");
		opensParentTab(menu);
		Settings settings = Settings.getInstance();
		assertEquals(1, settings.getMatchId());
		ArrayList<PlayerStats> players = settings.getPlayers();
		// The loaded career's own player is the last entry of the players list.
		assertEquals("Ada", players.get(players.size() - 1).getName());
		assertTrue(((CareerEntry) settings.getEvents().get(0)).isChampion());
	}

	/** Unlock: compra opens the store page and unlocks nothing, dopo closes; quit finishes. */
	@Test
	public void unlockOnlyOpensTheStoreAndQuitFinishes() {
		TennisManager menu = Career.menu();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// A snapshot of every preference, compared afterwards to show that buying changes none of
		// them.
		String saved = prefs.getAll().toString();
		menu.findViewById(R.id.sblocca).performClick();
		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.buymessage), shadowOf(buy).getMessage().toString());
		buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Career.idle();
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertNotNull(store.getData());
		assertEquals(saved, prefs.getAll().toString());
		assertFalse(buy.isShowing());

		menu.findViewById(R.id.sblocca).performClick();
		// The same dialog is shown again; its negative button closes it and starts nothing.
		assertTrue(buy.isShowing());
		buy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Career.idle();
		assertFalse(buy.isShowing());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());

		menu.findViewById(R.id.quit).performClick();
		assertTrue(menu.isFinishing());
	}
}
