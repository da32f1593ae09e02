/*
 * End-to-end tests of the calendar tab inside ParentTab. Each test builds a fresh career through
 * the Career helper and keeps the intent that started ParentTab, so reopen can rebuild the host as
 * after a restart. It waits on the app's named worker threads before asserting. Assertions check
 * both the screen texts and what DatabaseAccess has stored, so persistence is tested and not only
 * in-memory state.
 */
package com.welvoria.tennissimdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.LevelTables;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The calendar tab's jobs, run in a career opened as a player opens it, through the app's own listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tabs.Host.class, Tabs.Spec.class, Tabs.Tab.class, Tabs.Group.class, Tabs.Local.class})
public class CalendarTest {

	// The ParentTab intent captured in open; reopen reuses it, so a rebuilt host opens the same
	// career.
	private Intent opening;
	private ActivityController<ParentTab> host;
	private CalendarTab cal;

	@Before
	public void newProcess() throws Exception {
		// Settings keeps a static instance that can outlive a test; clearing it by reflection
		// makes each test start as in a new process.
		Field instance = Settings.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void close() {
		// Nulling host afterwards lets close run twice harmlessly, since both reopen and @After
		// call it.
		if (host != null)
			host.pause().stop().destroy();
		host = null;
	}

	/** Creates Ada Rossi's career through the menu; change, if given, runs before it opens on the calendar tab. */
	private void open(Runnable change) throws Exception {
		// save returns the CreatePlayer form, and the next intent it started is the ParentTab
		// launch.
		opening = shadowOf(Career.save(Career.menu(), 1, "Ada", "Rossi")).getNextStartedActivity();
		// change runs after the career is saved but before the tab host exists, so it can alter
		// stored data that the calendar then loads, as the season test does with slot 24.
		if (change != null)
			change.run();
		reopen();
	}

	private void reopen() throws Exception {
		close();
		// LOADPLAYER must end before the tab switch, and LOADCALENDAR before cal is read, so the
		// calendar's views hold loaded data when tests read them.
		host = Robolectric.buildActivity(ParentTab.class, opening).setup();
		Career.join("LOADPLAYER");
		host.get().getTabHost().setCurrentTab(1);
		Career.join("LOADCALENDAR");
		cal = (CalendarTab) host.get().getCurrentActivity();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static String text(Object in, int id) {
		// Only a Dialog or an Activity may be passed; any other object fails the cast, and an id
		// whose view is not a TextView throws ClassCastException.
		View view = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	private static boolean shown(Object in, int id) {
		View view = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
		return view.getVisibility() == View.VISIBLE;
	}

	/** The dialog showing with a title that starts so, if any. */
	private static Dialog showing(String title) {
		// The first match in shown order wins; dialogs with no titledialog view are passed over.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(R.id.titledialog) != null && text(d, R.id.titledialog).startsWith(title))
				return d;
		return null;
	}

	private static Dialog tutorial() {
		return showing(string(R.string.tutorial3));
	}

	private Dialog tap(int cell) {
		// The latest dialog is returned even if this click showed none, so callers rely on the
		// cell opening one.
		cal.findViewById(cell).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static PlayerStats ada() {
		return RankingManager.findPlayerById(193);
	}

	private static PlayerStats stored() {
		// Reads the saved copy from the database rather than the object RankingManager holds, so
		// assertions prove the change was stored.
		return DatabaseAccess.loadPlayer(Settings.getInstance().getMatchId());
	}

	/** Taps Play on the tournament in the current week's cell; returns the PlayTab intent started for a result. */
	private Intent enter(int cell) throws Exception {
		// OK here is Play; waiting on LOADGIOCA lets the work behind that click end before the
		// intent started for a result is read.
		tap(cell).findViewById(R.id.dialog_ok).performClick();
		Career.join("LOADGIOCA");
		return shadowOf(cal).getNextStartedActivityForResult().intent;
	}

	/** Plays the tournament on PlayTab's match tab until Close, returns to the calendar and lets it reload. */
	private void playOut(Intent playTab) throws Exception {
		ActivityController<PlayTab> play = Robolectric.buildActivity(PlayTab.class, playTab).setup();
		Career.idle();
		// The current tab is the app's Match activity, not the model class of the same name that
		// the tests refer to by its full name.
		Match match = (Match) play.get().getCurrentActivity();
		while (true) {
			// Each finepartita click moves the match on; the cap of 999 keeps a match that never
			// finishes from looping forever.
			for (int n = 0; n < 999 && !Settings.getInstance().getMatch().isFinished(); n++) {
				match.findViewById(R.id.finepartita).performClick();
				Career.idle();
			}
			// When no prossimoturno button is visible the outer loop ends; otherwise the next
			// round is started and PROSSIMOTURNO is awaited.
			if (!shown(match, R.id.prossimoturno))
				break;
			match.findViewById(R.id.prossimoturno).performClick();
			Career.join("PROSSIMOTURNO");
		}
		match.findViewById(R.id.close).performClick();
		Career.join("CLOSE");
		play.pause().stop().destroy();
		// Hands RESULT_OK back as PlayTab's answer, then pauses and resumes the host so the
		// calendar reloads and LOADCALENDAR can be awaited.
		shadowOf(cal).receiveResult(playTab, Activity.RESULT_OK, null);
		host.pause().resume();
		Career.join("LOADCALENDAR");
	}

	@Test
	public void calendarIsDrawnOnOpeningAndTutorialThreeIsStoredOnlyWhenTicked() throws Exception {
		open(null);
		// A new career opens in season 1 with the gennaio and sett12 strings; evento1_1 reads
		// in_corso and evento2_1 is blank.
		assertEquals(string(R.string.gennaio) + " / " + string(R.string.sett12), text(cal, R.id.currentdate));
		assertEquals(string(R.string.anno) + " 1", text(cal, R.id.currentseason));
		assertEquals(string(R.string.in_corso), text(cal, R.id.evento1_1_testo));
		assertEquals("", text(cal, R.id.evento2_1_testo));
		assertTrue(shown(cal, R.id.skip) && shown(cal, R.id.skip1));
		assertFalse(shown(cal, R.id.skip2));
		assertTrue(cal.findViewById(R.id.evento6).isClickable());

		// OK with the box unticked closes the tutorial without storing it, so it shows again after
		// reopen; only a ticked checkbox records index 2.
		tutorial().findViewById(R.id.dialog_ok).performClick();
		assertNull(tutorial());
		assertFalse(DatabaseAccess.isTutorialShown(2));
		reopen();
		Dialog again = tutorial();
		again.findViewById(R.id.dialog_checkbox).performClick();
		again.findViewById(R.id.dialog_ok).performClick();
		assertTrue(DatabaseAccess.isTutorialShown(2));
		reopen();
		assertNull(tutorial());
	}

	@Test
	public void eventDialogsShowTheirDetailsAndRefuseWhatIsNotAllowed() throws Exception {
		open(null);
		// findBracket(1, 1) is the event behind evento1, whose experience column matches row 0 of
		// LevelTables.experiencePoints: 5, 10, 20, 35, 55, 80.
		CareerEntry first = TournamentHandler.findBracket(1, 1);
		Dialog tournament = tap(R.id.evento1);
		// Opening the dialog locks the cell, and dialog_no unlocks it.
		assertFalse(cal.findViewById(R.id.evento1).isClickable());
		assertEquals(first.getPlayerName(), text(tournament, R.id.titledialog));
		assertTrue(text(tournament, R.id.textdialog).endsWith(Dice.surfaceName(cal, first.getSurface())));
		assertTrue(text(tournament, R.id.espdialog2).startsWith("5\n10\n20\n35\n55\n80"));
		assertTrue(shown(tournament, R.id.dialog_ok));
		// The Torneo and TorneoDue buttons both leave the dialog open, which is why the second
		// click still reaches a live dialog.
		tournament.findViewById(R.id.dialog_torneouno).performClick();
		Intent bracket = shadowOf(cal).getNextStartedActivity();
		assertEquals(Torneo.class.getName(), bracket.getComponent().getClassName());
		assertEquals(first.getId(), bracket.getIntExtra("from", 0));
		tournament.findViewById(R.id.dialog_torneodue).performClick();
		bracket = shadowOf(cal).getNextStartedActivity();
		assertEquals(TorneoDue.class.getName(), bracket.getComponent().getClassName());
		assertEquals(first.getId(), bracket.getIntExtra("from", 0));
		tournament.findViewById(R.id.dialog_no).performClick();
		assertFalse(tournament.isShowing());
		assertTrue(cal.findViewById(R.id.evento1).isClickable());

		// evento3 asks for a higher level than the new player has, and evento2_1 belongs to a
		// later week; both dialogs hide OK and say why.
		Dialog higher = tap(R.id.evento3);
		assertFalse(shown(higher, R.id.dialog_ok));
		assertTrue(text(higher, R.id.textdialog).startsWith(string(R.string.livello_insufficiente) + "\n\n" + string(R.string.livello_minimo)));
		Dialog later = tap(R.id.evento2_1);
		assertFalse(shown(later, R.id.dialog_ok));
		assertTrue(text(later, R.id.textdialog).startsWith(string(R.string.torneo_non_disponibile)));

		// evento4's dialog shows the fatigue of the in-memory player at the moment of the tap.
		ada().setFatigue(55);
		assertTrue(text(tap(R.id.evento4), R.id.textdialog).endsWith(": 55"));
		Dialog training = tap(R.id.evento5);
		assertEquals(string(R.string.allenamento), text(training, R.id.titledialog));
		assertTrue(shown(training, R.id.option1) && shown(training, R.id.option2) && shown(training, R.id.option3));
		// At level 1 the step is 100 - 0 = 100, and option3 pays a fifth of it, 20.
		assertTrue(text(training, R.id.option3).contains("+ 20 "));
	}

	@Test
	public void restAndTrainingSaveThePlayerAndMoveOnAWeek() throws Exception {
		open(null);
		ada().setFatigue(70);
		Dialog training = tap(R.id.evento5);
		// option3 adds 10 fatigue, so 70 becomes 80, and pays 100 / 5 = 20 points.
		training.findViewById(R.id.option3).performClick();
		training.findViewById(R.id.dialog_ok).performClick();
		int step = LevelTables.EXPERIENCE[1] - LevelTables.EXPERIENCE[0];
		assertEquals(step / 5, stored().getPoints());
		assertEquals(80, stored().getFatigue());
		// Confirming training moves the career to slot 2, and in the new week evento5 is locked.
		assertEquals(2, DatabaseAccess.loadSlot());
		assertEquals(string(R.string.gennaio) + " / " + string(R.string.sett34), text(cal, R.id.currentdate));
		assertFalse(cal.findViewById(R.id.evento5).isClickable());
		// The player tab reloads on selection, so its fatigue bar shows the stored 80.
		host.get().getTabHost().setCurrentTab(0);
		Career.join("LOADPLAYER");
		assertEquals(80, ((MyProgressBar) host.get().getCurrentActivity().findViewById(R.id.faticaplayerbar)).getProgress());
		host.get().getTabHost().setCurrentTab(1);

		// In week 2, OK on evento3 lowers fatigue from 80 to 40 and moves to slot 3.
		tap(R.id.evento3).findViewById(R.id.dialog_ok).performClick();
		assertEquals(40, stored().getFatigue());
		assertEquals(3, DatabaseAccess.loadSlot());
		// week 3 holds two tournaments only, so it cannot be skipped
		assertEquals(View.INVISIBLE, cal.findViewById(R.id.skip).getVisibility());
	}

	@Test
	public void skipPlaysTheWeekAndIsRefusedInAnotherWeekOrWhileEnrolled() throws Exception {
		open(null);
		ada().setFatigue(60);
		// The wait dialog's bar counts 5 steps; the LOADSKIP thread fills it and closes the
		// dialog.
		tap(R.id.skip).findViewById(R.id.dialog_ok).performClick();
		MyProgressBar bar = cal.skipDialog.findViewById(R.id.progressbarwait);
		assertEquals(5, bar.getMax());
		Career.join("LOADSKIP");
		assertEquals(5, bar.getProgress());
		assertFalse(cal.skipDialog.isShowing());
		assertEquals(2, DatabaseAccess.loadSlot());
		assertEquals(string(R.string.sett34), text(cal, R.id.currentdate).split(" / ")[1]);
		// The skipped week lowers fatigue from 60 to 20.
		assertEquals(20, stored().getFatigue());
		// For each bracket of category 1 whose getPoints() is a valid row of eventPoints, the
		// player whose id is getTitles() must hold eventPoints[getPoints()][getRounds()] in
		// getSetScores()[0].
		for (CareerEntry e : (ArrayList<CareerEntry>) TournamentHandler.getBracketsByCategory(1))
			if (e.getPoints() <= 4)
				assertEquals(LevelTables.eventPoints[e.getPoints()][e.getRounds()], RankingManager.findPlayerById(e.getTitles()).getSetScores()[0]);
		ArrayList<PlayerStats> players = DatabaseAccess.loadPlayers();
		// The pair check fails only when a player with a smaller position number has fewer ranking
		// points than another, so positions must follow ranking.
		for (PlayerStats p : players)
			for (PlayerStats q : players)
				assertTrue(p.getPosition() >= q.getPosition() || p.getRanking() >= q.getRanking());

		// skip1 belongs to another week, so its dialog offers no OK.
		Dialog wrong = tap(R.id.skip1);
		assertEquals(string(R.string.slot_sbagliato), text(wrong, R.id.textdialog));
		assertFalse(shown(wrong, R.id.dialog_ok));
		wrong.findViewById(R.id.dialog_no).performClick();
		// Once the player has entered a tournament, skip is refused with no_salta and the slot
		// stays at 2.
		enter(R.id.evento1);
		Dialog enrolled = tap(R.id.skip);
		assertEquals(string(R.string.no_salta), text(enrolled, R.id.textdialog));
		assertFalse(shown(enrolled, R.id.dialog_ok));
		assertEquals(2, DatabaseAccess.loadSlot());
	}

	@Test
	public void enteredTournamentIsPlayedToItsSummaryAndMovesOnOneWeek() throws Exception {
		open(null);
		// One experience point short of level 2, so any experience gained in the tournament brings
		// the puoi_livellare line.
		ada().setPoints(LevelTables.EXPERIENCE[1] - 1);
		CareerEntry entry = TournamentHandler.findBracket(1, 1);
		Intent playTab = enter(R.id.evento1);
		assertEquals(PlayTab.class.getName(), playTab.getComponent().getClassName());
		// Entering sets isChampion on the bracket and fills it with 32 players, the career's
		// player among them, and the current match includes that player.
		assertTrue(entry.isChampion() && entry.getResults().contains(ada()));
		assertEquals(32, entry.getResults().size());
		com.welvoria.tennissimdemo.model.Match first = Settings.getInstance().getMatch();
		assertTrue(first.getPlayerA() == ada() || first.getPlayerB() == ada());

		playOut(playTab);
		// The title is the event name, a dash, then torneo_vinto when getTitles() is 193, or else
		// the label of the round reached in a 5-round event.
		Dialog summary = showing(entry.getPlayerName() + " - ");
		String round = entry.getTitles() == 193 ? string(R.string.torneo_vinto) : Dice.roundLabel(cal, Settings.getInstance().getRoundReached(), 5);
		assertEquals(entry.getPlayerName() + " - " + round, text(summary, R.id.titledialog));
		String lines = text(summary, R.id.textdialog);
		assertTrue(lines.startsWith(string(R.string.punti_guadagnati) + ": " + ada().getEventPoints() + "\n"));
		// The new player starts at position 193, and the line shows the old position and then the
		// new one.
		assertTrue(lines.contains(string(R.string.classifica_pos) + ": 193° --> " + ada().getPosition() + "°"));
		assertTrue(lines.contains(string(R.string.esp_guadagnati) + ": " + Settings.getInstance().getExperienceGained() + "\n"));
		assertTrue(lines.contains(string(R.string.puoi_livellare)));
		assertNotEquals(0, ada().getEventPoints());
		summary.findViewById(R.id.dialog_ok).performClick();
		assertFalse(summary.isShowing());

		// Closing the summary leaves the career in slot 2 with evento1_1 marked giocato.
		assertEquals(2, DatabaseAccess.loadSlot());
		assertEquals(string(R.string.sett34), text(cal, R.id.currentdate).split(" / ")[1]);
		assertEquals(string(R.string.giocato), text(cal, R.id.evento1_1_testo));
	}

	@Test
	public void seasonEndsAfterWeek24AndThePurchasePromptFollows() throws Exception {
		open(new Runnable() {
			public void run() {
				// Slot 24 is saved before ParentTab starts, so the calendar opens in the final
				// week of season 1.
				DatabaseAccess.saveSlot(24);
			}
		});
		// This flag must be gone after the season ends, as the loop over loadEvents below checks.
		TournamentHandler.findBracket(23, 1).setChampion(true);
		assertEquals(View.INVISIBLE, cal.findViewById(R.id.skip).getVisibility());
		tap(R.id.evento1).findViewById(R.id.dialog_ok).performClick();
		// LOADFINE moves the career to slot 1 of season 2, clears every event's isChampion and
		// getTournaments, and adds one hall of fame entry for year 1.
		Career.join("LOADFINE");
		assertEquals(1, DatabaseAccess.loadSlot());
		assertEquals(2, DatabaseAccess.loadSeason());
		assertEquals(string(R.string.anno) + " 2", text(cal, R.id.currentseason));
		for (CareerEntry e : (ArrayList<CareerEntry>) DatabaseAccess.loadEvents())
			assertFalse(e.isChampion() || e.getTournaments() != 0);
		List<RankEntry> fame = DatabaseAccess.loadHallOfFame();
		assertEquals(1, fame.size());
		assertEquals(1, fame.get(0).getYear());

		// The purchase prompt appears once the host is paused and resumed.
		host.pause().resume();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(string(R.string.buymessage), shadowOf(prompt).getMessage());
	}
}
