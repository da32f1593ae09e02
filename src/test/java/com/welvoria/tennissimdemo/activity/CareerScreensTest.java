/*
 * Drives the career screens of a saved career under Robolectric, with the Tabs shadows installed.
 * Each test saves a career through the main-menu helpers in Career, keeps the intent the
 * create-player form started, may change players or database rows, and then builds ParentTab from
 * that intent. It then clicks tab indicators, menu items, list rows and dialog buttons, and checks
 * views, preferences and stored rows. The host controller and the kept intent are shared between
 * the helpers, so open must run before reopen or tab. The Settings and SoundPlayer singletons are
 * cleared before and after every test.
 */
package com.welvoria.tennissimdemo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TabWidget;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.LevelTables;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The career screens of a career opened through the main menu: tab host, menu, options, demo lock, profile, level up, bonus, standings, hall of fame, help. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tabs.Host.class, Tabs.Spec.class, Tabs.Tab.class, Tabs.Group.class, Tabs.Local.class})
public class CareerScreensTest {

	// The ParentTab intent started by the create-player form; reopen builds every later ParentTab
	// from it, so each rebuild loads the same career.
	private Intent opening;
	// Controller of the ParentTab now open, or null when none is; close tears it down and clears
	// it.
	private ActivityController<ParentTab> host;

	/** Each test starts, and leaves, the app's state as a new process has it. */
	@Before
	@After
	public void newProcess() throws Exception {
		close();
		// Nulling the static instance fields means no Settings or SoundPlayer state held by one
		// test is seen by the next.
		ReflectionHelpers.setStaticField(Settings.class, "instance", null);
		ReflectionHelpers.setStaticField(SoundPlayer.class, "instance", null);
	}

	private void close() {
		// The null check is needed because @Before runs close before any ParentTab exists; the
		// pause, stop, destroy order follows the activity lifecycle.
		if (host != null)
			host.pause().stop().destroy();
		host = null;
	}

	/** Creates Ada Rossi's career (best surface 0, worst 1) through the menu; change, if given, runs before ParentTab opens. */
	private ParentTab open(Runnable change) throws Exception {
		// The slot-1 career is saved first, and only then is the form's started intent taken, so
		// change edits a career that already exists.
		CreatePlayer form = Career.save(Career.menu(), 1, "Ada", "Rossi");
		opening = shadowOf(form).getNextStartedActivity();
		// change runs after the save and before the build, so the edited players or rows are what
		// the screens load.
		if (change != null)
			change.run();
		return reopen();
	}

	/** Closes the career's ParentTab, if open, and opens it again. */
	private ParentTab reopen() throws Exception {
		close();
		// setup runs create, start and resume; Career.idle then runs the work those steps posted.
		host = Robolectric.buildActivity(ParentTab.class, opening).setup();
		Career.idle();
		return host.get();
	}

	/** Taps the tab's indicator (0 player, 1 calendar, 2 standings) and waits for its loading; returns the tab's activity. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T tab(int index) throws Exception {
		// Both loader joins run whichever tab was clicked, so any load the switch started has
		// ended before the current activity is read.
		host.get().getTabWidget().getChildAt(index).performClick();
		Career.join("LOADPLAYER");
		Career.join("LOADSTANDINGS");
		return (T) host.get().getCurrentActivity();
	}

	private static PlayerStats ada() {
		// The user's player has id 193; the profile shows it at 193°, and it is the last of the
		// 193 standings rows.
		return RankingManager.findPlayerById(193);
	}

	private static PlayerStats stored() {
		// Reads the player back from the database by the current match id, unlike ada, which
		// returns the in-memory ranking entry.
		return DatabaseAccess.loadPlayer(Settings.getInstance().getMatchId());
	}

	private static View find(Object in, int id) {
		// The search root is the decor view for an activity or a dialog; any other argument must
		// itself be a View, or the cast throws ClassCastException.
		View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
		return root.findViewById(id);
	}

	private static String text(Object in, int id) {
		return ((TextView) find(in, id)).getText().toString();
	}

	private static boolean shown(Object in, int id) {
		return find(in, id).getVisibility() == View.VISIBLE;
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static void click(Dialog dialog, int id, int times) {
		for (int i = 0; i < times; i++)
			dialog.findViewById(id).performClick();
	}

	/** The showing tutorial dialog of that title, or null. */
	private static Dialog tutorial(int title) {
		// A tutorial is recognised by having a checkbox and a matching title; only dialogs still
		// showing count, so a dismissed one yields null.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && dialog.findViewById(R.id.dialog_checkbox) != null && string(title).equals(text(dialog, R.id.titledialog)))
				return dialog;
		return null;
	}

	@Test
	public void tabHostShowsThreeTabsWithIconsAndTheMenuOpensEachScreen() throws Exception {
		ParentTab tab = open(null);
		TabWidget indicators = tab.getTabWidget();
		int[] icons = {R.drawable.tab_giocatore, R.drawable.tab_calendario, R.drawable.tab_classifica};
		assertEquals(3, indicators.getTabCount());
		for (int i = 0; i < 3; i++)
			assertEquals(icons[i], shadowOf(((ImageView) indicators.getChildAt(i).findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
		assertEquals(0, tab.getTabHost().getCurrentTab());
		// Each tab call clicks its indicator and returns that tab's activity, so each tab is
		// opened in turn here.
		assertTrue(tab(0) instanceof PlayerTab && tab(1) instanceof CalendarTab);
		assertTrue(tab(2) instanceof StandingTab);

		RoboMenu menu = new RoboMenu(tab);
		tab.onCreateOptionsMenu(menu);
		assertEquals(5, menu.size());
		// Career.forget runs before each menu click whose started activity is checked next.
		Career.forget(tab);
		shadowOf((Activity) tab).clickMenuItem(R.id.carriera);
		assertEquals(Carriera.class.getName(), shadowOf((Activity) tab).getNextStartedActivity().getComponent().getClassName());
		shadowOf((Activity) tab).clickMenuItem(R.id.help);
		assertEquals(Help.class.getName(), shadowOf((Activity) tab).getNextStartedActivity().getComponent().getClassName());

		shadowOf((Activity) tab).clickMenuItem(R.id.about);
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.app_name), text(about, R.id.titledialog));
		assertTrue(text(about, R.id.textdialog).startsWith(string(R.string.aboutstring)));
		// The about dialog's no button starts a VIEW intent for a web page and dismisses the
		// dialog.
		about.findViewById(R.id.dialog_no).performClick();
		Intent site = shadowOf((Activity) tab).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://developer.example/site", site.getDataString());
		assertFalse(about.isShowing());

		shadowOf((Activity) tab).clickMenuItem(R.id.quit);
		assertTrue(tab.isFinishing());
	}

	@Test
	public void optionsAreSavedAndShownAgain() throws Exception {
		ParentTab tab = open(null);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tab);
		// Each round ticks one radio button per group; stored holds the expected saved values.
		// Round 0's second choice, for example, saves 1000L under VELOCITA_SCAMBIO.
		int[][] choices = {{R.id.option1_2, R.id.option2_3, R.id.option3_3}, {R.id.option1_1, R.id.option2_1, R.id.option3_1}};
		Object[][] stored = {{1, 1000L, 2}, {0, 3000L, 0}};
		for (int round = 0; round < 2; round++) {
			shadowOf((Activity) tab).clickMenuItem(R.id.opzioni);
			Dialog options = ShadowDialog.getLatestDialog();
			for (int id : choices[round])
				options.findViewById(id).performClick();
			options.findViewById(R.id.dialog_ok).performClick();
			assertFalse(options.isShowing());
			assertEquals(stored[round][0], prefs.getInt("SUONI", -1));
			assertEquals(stored[round][1], prefs.getLong("VELOCITA_SCAMBIO", -1));
			assertEquals(stored[round][2], prefs.getInt("TIFO_PUBBLICO", -1));

			// The rebuilt tab's options dialog must tick the same buttons, which shows the values
			// are read back from preferences.
			tab = reopen();
			shadowOf((Activity) tab).clickMenuItem(R.id.opzioni);
			options = ShadowDialog.getLatestDialog();
			for (int id : choices[round])
				assertTrue(((RadioButton) options.findViewById(id)).isChecked());
			options.findViewById(R.id.dialog_ok).performClick();
		}
	}

	/** The purchase prompt, if showing. */
	private static AlertDialog prompt() {
		// The purchase prompt is the showing AlertDialog whose message is the buymessage string.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && dialog instanceof AlertDialog && string(R.string.buymessage).equals(shadowOf((AlertDialog) dialog).getMessage()))
				return (AlertDialog) dialog;
		return null;
	}

	@Test
	public void fromSeasonTwoThePurchasePromptClosesTheCareerWhateverIsChosen() throws Exception {
		ParentTab tab = open(null);
		assertFalse(tab.isFinishing());
		assertNull(prompt());

		// Writing 2 into this match's STAGIONE row in DATA makes the next reopen load a career in
		// its second season.
		ContentValues season = new ContentValues();
		season.put("VALUE", 2);
		SQLiteDatabase db = Tennis.openWritableDatabase();
		db.update("DATA", season, "ID_PARTITA=? AND KEY='STAGIONE'", new String[]{"" + Settings.getInstance().getMatchId()});
		db.close();
		// Three exits are tried: the negative button, the positive button, and any other key. All
		// three finish the tab, and only the positive button also starts the store's VIEW intent.
		for (int exit = 0; exit < 3; exit++) {
			tab = reopen();
			AlertDialog prompt = prompt();
			assertEquals(string(R.string.buy), shadowOf(prompt).getTitle());
			Career.forget(tab);
			if (exit == 0)
				prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			else if (exit == 1)
				prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			else
				prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
			Career.idle();
			assertTrue(tab.isFinishing());
			Intent store = shadowOf((Activity) tab).getNextStartedActivity();
			assertEquals(exit == 1, store != null && Intent.ACTION_VIEW.equals(store.getAction()));
		}
		// None of the exits changes the stored season.
		assertEquals(2, DatabaseAccess.loadSeason());
	}

	@Test
	public void profileShowsPlayer193AndTutorialTwoIsStoredOnlyWhenTicked() throws Exception {
		ParentTab tab = open(new Runnable() {
			public void run() {
				// Slot 3 is stored as the current slot, so its row turns green while slot 1 stays
				// transparent.
				DatabaseAccess.saveSlot(3);
				// A fatigue of 40 must draw the fatigue bar with the orange progress drawable.
				ada().setFatigue(40);
			}
		});
		PlayerTab profile = tab(0);
		assertEquals("Ada Rossi", text(profile, R.id.nome));
		assertTrue(text(profile, R.id.livello).endsWith("1"));
		assertEquals("193°", text(profile, R.id.posclassifica));
		assertEquals(string(R.string.terra), text(profile, R.id.superpiu));
		assertEquals(string(R.string.erba), text(profile, R.id.supermeno));
		assertTrue(shown(profile, R.id.layoutfatica) && !shown(profile, R.id.layoutcpu) && !shown(profile, R.id.previous));
		ProgressBar fatigue = (ProgressBar) profile.findViewById(R.id.faticaplayerbar);
		assertEquals(40, fatigue.getProgress());
		assertEquals(R.drawable.progress_orange, shadowOf(fatigue.getProgressDrawable()).getCreatedFromResId());
		// Forehand starts at 30, the value the level-up and bonus tests also start from.
		assertEquals(30, ((ProgressBar) profile.findViewById(R.id.drittoplayerbar)).getProgress());
		ProgressBar experience = (ProgressBar) profile.findViewById(R.id.esperienzabar);
		assertEquals(LevelTables.EXPERIENCE[1], experience.getMax());
		assertEquals("-", text(profile, R.id.vinteperse));
		assertEquals("-", text(profile, R.id.turnoslot24));
		assertEquals(Color.GREEN, ((ColorDrawable) profile.findViewById(R.id.layoutslot3).getBackground()).getColor());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) profile.findViewById(R.id.layoutslot1).getBackground()).getColor());
		assertFalse(shown(profile, R.id.levelupimage) || shown(profile, R.id.bonusimage));

		// An unticked tutorial is not stored and shows again after the reopen; once ticked, it is
		// stored under index 1 and does not show again.
		for (boolean tick : new boolean[]{false, true}) {
			Dialog tutorial = tutorial(R.string.tutorial2);
			((CheckBox) tutorial.findViewById(R.id.dialog_checkbox)).setChecked(tick);
			tutorial.findViewById(R.id.dialog_ok).performClick();
			assertFalse(tutorial.isShowing());
			assertEquals(tick, DatabaseAccess.isTutorialShown(1));
			// Clearing the shown-dialog list lets tutorial see only the dialogs of the rebuilt
			// tab.
			ShadowDialog.reset();
			reopen();
			tab(0);
		}
		assertNull(tutorial(R.string.tutorial2));
	}

	@Test
	public void levelUpSpreadsFifteenPointsWithinItsCapsAndOnlyConfirmStoresThem() throws Exception {
		ParentTab tab = open(new Runnable() {
			public void run() {
				// Points equal to EXPERIENCE[1] unlock the level-up, and backhand at 100 must
				// refuse any more points.
				ada().setPoints(LevelTables.EXPERIENCE[1]);
				ada().setBackhand(100);
				DatabaseAccess.savePlayer(ada());
			}
		});
		PlayerTab profile = tab(0);
		ImageView button = (ImageView) profile.findViewById(R.id.levelupimage);
		assertTrue(shown(profile, R.id.levelupimage));
		button.performClick();
		Dialog levelUp = ShadowDialog.getLatestDialog();
		// The button stays unclickable while the dialog is open; dialog_ko closes it and stores
		// nothing, so the level stays 1 and forehand 30.
		assertFalse(button.isClickable());
		click(levelUp, R.id.piu1, 2);
		levelUp.findViewById(R.id.dialog_ko).performClick();
		assertFalse(levelUp.isShowing());
		assertTrue(button.isClickable());
		assertEquals(1, stored().getLevel());
		assertEquals(30, stored().getForehand());

		button.performClick();
		levelUp = ShadowDialog.getLatestDialog();
		assertEquals("15", text(levelUp, R.id.puntidelta));
		assertEquals("30", text(levelUp, R.id.puntinew1));
		assertFalse(shown(levelUp, R.id.dialog_ok) || shown(levelUp, R.id.meno1) || shown(levelUp, R.id.piu2));
		// The trace from 15 points: piu1 x5 leaves 10, meno1 then piu1 leaves it unchanged, piu3
		// x5 leaves 5, piu5 x3 and meno5 leaves 3, piu6 x2 and meno6 leaves 2, and piu4 x2 leaves
		// 0. Only at 0 does dialog_ok show.
		click(levelUp, R.id.piu1, 5);
		assertEquals("35", text(levelUp, R.id.puntinew1));
		assertEquals("+5", text(levelUp, R.id.puntidelta1));
		assertEquals("10", text(levelUp, R.id.puntidelta));
		assertFalse("a skill takes 5 points at most", shown(levelUp, R.id.piu1));
		assertFalse("a skill at 100 takes none", shown(levelUp, R.id.piu2));
		click(levelUp, R.id.meno1, 1);
		assertTrue(shown(levelUp, R.id.piu1));
		click(levelUp, R.id.piu1, 1);
		click(levelUp, R.id.piu3, 5);
		click(levelUp, R.id.piu5, 3);
		click(levelUp, R.id.meno5, 1);
		click(levelUp, R.id.piu6, 2);
		click(levelUp, R.id.meno6, 1);
		assertFalse(shown(levelUp, R.id.dialog_ok));
		click(levelUp, R.id.piu4, 2);
		assertEquals("0", text(levelUp, R.id.puntidelta));
		assertTrue(shown(levelUp, R.id.dialog_ok) && !shown(levelUp, R.id.piu4));
		levelUp.findViewById(R.id.dialog_ok).performClick();
		Career.join("LOADPLAYER");
		PlayerStats saved = stored();
		assertEquals(2, saved.getLevel());
		int[] skills = {saved.getForehand(), saved.getBackhand(), saved.getServe(), saved.getVolley(), saved.getPower(), saved.getTechnique()};
		// The expected skills: forehand 30+5, backhand capped at 100, serve 30+5, volley 30+2,
		// power 30+2 and technique 30+1.
		assertArrayEquals(new int[]{35, 100, 35, 32, 32, 31}, skills);
		assertTrue(text(profile, R.id.livello).endsWith("2"));
		assertFalse(shown(profile, R.id.levelupimage));
	}

	@Test
	public void bonusAddsThreePointsToTheChosenSkillOnce() throws Exception {
		ParentTab tab = open(new Runnable() {
			public void run() {
				// Level 4 with points of EXPERIENCE[3] offers the bonus and no level-up.
				ada().setLevel(4);
				ada().setPoints(LevelTables.EXPERIENCE[3]);
				DatabaseAccess.savePlayer(ada());
			}
		});
		PlayerTab profile = tab(0);
		assertTrue(shown(profile, R.id.bonusimage) && !shown(profile, R.id.levelupimage));
		profile.findViewById(R.id.bonusimage).performClick();
		Dialog bonus = ShadowDialog.getLatestDialog();
		// Declining leaves the first bonus mark unset, so the bonus can still be taken.
		bonus.findViewById(R.id.dialog_no).performClick();
		assertFalse(bonus.isShowing());
		assertFalse(stored().getMarks()[0]);

		profile.findViewById(R.id.bonusimage).performClick();
		bonus = ShadowDialog.getLatestDialog();
		assertTrue(shown(bonus, R.id.option6));
		// The option label shows the skill's current value, then that value plus 3.
		assertEquals(string(R.string.rovescio) + "  30 --> 33", text(bonus, R.id.option2));
		bonus.findViewById(R.id.option2).performClick();
		bonus.findViewById(R.id.dialog_ok).performClick();
		Career.join("LOADPLAYER");
		assertEquals(33, stored().getBackhand());
		assertEquals(30, stored().getForehand());
		// Taking the bonus sets the first mark and hides the bonus image, so the bonus is used
		// only once.
		assertTrue(stored().getMarks()[0]);
		assertFalse(shown(profile, R.id.bonusimage));
	}

	@Test
	public void standingsListAllPlayersByRankingAndOpenTheirProfiles() throws Exception {
		ParentTab tab = open(new Runnable() {
			public void run() {
				// Players 1 and 2 are given experience 3 and 1; the first three rows must then
				// show up 2, down 1 and no change.
				RankingManager.findPlayerById(1).setExperience(3);
				RankingManager.findPlayerById(2).setExperience(1);
			}
		});
		StandingTab standings = tab(2);
		ListView list = standings.getListView();
		assertEquals(193, list.getAdapter().getCount());
		for (int i = 0; i < 193; i++)
			assertEquals(i + 1, ((PlayerStats) list.getAdapter().getItem(i)).getPosition());
		View[] rows = new View[4];
		int[] at = {0, 1, 2, 192};
		for (int i = 0; i < 4; i++)
			rows[i] = list.getAdapter().getView(at[i], null, list);
		int[] marks = {R.drawable.image_up_due, R.drawable.image_down_due, R.drawable.image_nochange};
		String[] gaps = {"2", "1", ""};
		for (int i = 0; i < 3; i++) {
			assertEquals(marks[i], shadowOf(rows[i].findViewById(R.id.gainpos).getBackground()).getCreatedFromResId());
			assertEquals(gaps[i], text(rows[i], R.id.gainnum));
			assertEquals(Color.BLACK, ((TextView) rows[i].findViewById(R.id.classgiocatore)).getCurrentTextColor());
		}
		assertEquals("Ada Rossi", text(rows[3], R.id.classgiocatore));
		assertEquals(Color.RED, ((TextView) rows[3].findViewById(R.id.classgiocatore)).getCurrentTextColor());
		// The list opens scrolled so the user's last row shows, with 188 as the first visible
		// position; the two buttons jump to the top and back.
		assertEquals(193 - 5, list.getFirstVisiblePosition());
		standings.findViewById(R.id.classtopplayer).performClick();
		Career.idle();
		assertEquals(0, list.getFirstVisiblePosition());
		standings.findViewById(R.id.classmyplayer).performClick();
		Career.idle();
		assertEquals(193 - 5, list.getFirstVisiblePosition());

		Dialog tutorial = tutorial(R.string.tutorial4);
		((CheckBox) tutorial.findViewById(R.id.dialog_checkbox)).setChecked(true);
		tutorial.findViewById(R.id.dialog_ok).performClick();
		// The standings tutorial is stored under index 3.
		assertTrue(DatabaseAccess.isTutorialShown(3));

		Career.forget(standings);
		// Tapping another player's row opens a PlayerTab for them. It uses the CPU layout, with no
		// fatigue bar or level-up, and its previous button finishes it.
		rows[1].findViewById(R.id.standing).performClick();
		PlayerTab other = Career.next(standings);
		Career.join("LOADPLAYER");
		PlayerStats second = RankingManager.findPlayerById(2);
		assertEquals(second.getName() + " " + second.getSurname(), text(other, R.id.nome));
		assertEquals("2°", text(other, R.id.posclassificacpu));
		assertTrue(shown(other, R.id.layoutcpu) && !shown(other, R.id.layoutfatica) && !shown(other, R.id.levelupimage));
		other.findViewById(R.id.previous).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void hallOfFameListsEachSeasonOfEachCareerAndSharesARow() throws Exception {
		ParentTab tab = open(new Runnable() {
			public void run() {
				String ada = "" + Settings.getInstance().getMatchId();
				// Adds a hall-of-fame row for year 2 at position 12 with 850 points, then sets its
				// TORNEI4 to 1 directly. The second career saved into slot 2 adds a third row.
				DatabaseAccess.insertHallOfFame(Integer.parseInt(ada), "Ada", "Rossi", 2, 12, 850);
				SQLiteDatabase db = Tennis.openWritableDatabase();
				db.execSQL("update HALL_OF_FAME set TORNEI4=? where ID_PARTITA=? and ANNO=?", new Object[]{1, ada, 2});
				db.close();
				try {
					Career.save(Career.menu(), 2, "Bea", "Verdi");
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
		Career.forget(tab);
		shadowOf((Activity) tab).clickMenuItem(R.id.carriera);
		Carriera hall = Career.next(tab);
		Career.join("LOADCARRIERA");
		ListView list = hall.getListView();
		assertEquals(3, list.getAdapter().getCount());
		// Expected rows, one per season of each career. The year-1 rows come from the careers'
		// first seasons, at position 193 with 0 points.
		String[][] rows = {{"Ada Rossi", "12", "850", "2", "-", "1", "-"}, {"Ada Rossi", "193", "0", "1", "-", "-", "-"}, {"Bea Verdi", "193", "0", "1", "-", "-", "-"}};
		int[] columns = {R.id.giocatore, R.id.classpos, R.id.classpunti, R.id.anno, R.id.tornei3, R.id.tornei4, R.id.tornei5};
		View first = null;
		for (int r = 0; r < 3; r++) {
			View row = list.getAdapter().getView(r, null, list);
			for (int c = 0; c < columns.length; c++)
				assertEquals(rows[r][c], text(row, columns[c]));
			first = r == 0 ? row : first;
		}
		// Clicking a row wraps an ACTION_SEND plain-text intent, holding that row's name, position
		// and points, inside a chooser.
		first.performClick();
		Intent chooser = shadowOf((Activity) hall).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ada Rossi\n" + string(R.string.posizione) + ": 12°\n" + string(R.string.punti) + ": 850\n"));
		hall.findViewById(R.id.carriera_back).performClick();
		assertTrue(hall.isFinishing());
	}

	@Test
	public void helpShowsEachTopicAndCloses() throws Exception {
		ParentTab tab = open(null);
		Career.forget(tab);
		shadowOf((Activity) tab).clickMenuItem(R.id.help);
		Help help = Career.next(tab);
		android.content.res.Resources res = help.getResources();
		// The topics are found by name: view id helpN, title string helpN and body string
		// helpN_text, for N from 1 to 10.
		for (int n = 1; n <= 10; n++) {
			help.findViewById(res.getIdentifier("help" + n, "id", help.getPackageName())).performClick();
			assertEquals(res.getString(res.getIdentifier("help" + n, "string", help.getPackageName())), text(help, R.id.help_voce));
			assertEquals(res.getString(res.getIdentifier("help" + n + "_text", "string", help.getPackageName())), text(help, R.id.help_text));
		}
		help.findViewById(R.id.help_quit).performClick();
		assertTrue(help.isFinishing());
	}
}
