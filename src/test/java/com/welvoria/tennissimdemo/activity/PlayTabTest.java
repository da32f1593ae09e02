/*
 * Drives a new career from the calendar into a tournament and checks the match screen, its sibling
 * tabs and what the calendar shows afterwards. Every test starts from fresh singletons and enters
 * an event through calendar then resume, which set cal, playIntent, playTab, play and match for
 * the helpers to use. point, game and playOut click the point buttons to force results, nextRound
 * and close move through the draw, and bracket reads the active CareerEntry back from the
 * database. Every media source the app prepares is kept in clips, so played can tell which raw
 * sounds were started.
 */
package com.welvoria.tennissimdemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.custom.MyProgressBar;
import com.welvoria.tennissimdemo.database.DatabaseAccess;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.gameplay.SoundPlayer;
import com.welvoria.tennissimdemo.gameplay.TournamentHandler;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;
import com.welvoria.tennissimdemo.scoring.LevelTables;
import com.welvoria.tennissimdemo.scoring.PointSimulator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * A tournament entered on the calendar and played in PlayTab (Match, Strategies,
 * ComparePlayers, Torneo, TorneoDue), through the app's own listeners and worker threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Tabs.Host.class, Tabs.Spec.class, Tabs.Tab.class, Tabs.Group.class, Tabs.Local.class})
public class PlayTabTest {

	// Data sources in the order the app prepared them; played searches it, and tests clear it to
	// look only at the sounds of one stretch of play.
	private final List<DataSource> clips = new ArrayList<>();
	private CalendarTab cal;
	// Intent CalendarTab started for a result; close hands it back through receiveResult, which
	// the calendar needs before it can sum up the tournament.
	private Intent playIntent;
	private ActivityController<PlayTab> playTab;
	private PlayTab play;
	// Match tab of play, set again by every resume; the text, point and button helpers all read
	// their views from it.
	private Match match;

	/** A fresh process: no Settings or SoundPlayer left by another test; every clip created is noted. */
	@Before
	public void fresh() {
		// Settings and SoundPlayer keep their singletons in static instance fields, which outlive
		// a test, so both are cleared to stop a match or sound state carrying over between tests.
		ReflectionHelpers.setStaticField(Settings.class, "instance", null);
		ReflectionHelpers.setStaticField(SoundPlayer.class, "instance", null);
		// Each source is recorded, then given a MediaInfo with a duration of 3600000 ms and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			clips.add(source);
			return new ShadowMediaPlayer.MediaInfo(3600000, 0);
		});
	}

	/** New career, calendar tab, taps the week's event cell and its dialog's OK; opens the PlayTab started. */
	private void enter(int cell) throws Exception {
		// Split in two so that a test can change a player between the calendar and the event, as
		// the final test does with the level.
		calendar();
		resume(cell);
	}

	private void calendar() throws Exception {
		ParentTab parent = Career.start();
		// Tab 1 of the parent host is the calendar; the tab's activity is launched through the
		// Tabs.Local shadow named in @Config.
		parent.getTabHost().setCurrentTab(1);
		Career.join("LOADCALENDAR");
		cal = (CalendarTab) parent.getCurrentActivity();
		// Any tutorial is closed with the box unticked.
		tutorial(false);
	}

	private void resume(int cell) throws Exception {
		// Tapping the event cell opens its dialog; OK there enters the event, and CalendarTab then
		// starts PlayTab for a result.
		cal.findViewById(cell).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		Career.join("LOADGIOCA");
		// Robolectric records the started intent without launching it, so PlayTab is built from
		// that intent and setup runs create through resume.
		playIntent = shadowOf(cal).getNextStartedActivityForResult().intent;
		assertEquals(PlayTab.class.getName(), playIntent.getComponent().getClassName());
		playTab = Robolectric.buildActivity(PlayTab.class, playIntent).setup();
		play = playTab.get();
		Career.idle();
		// PlayTab opens on tab 0, so its current activity is the Match screen.
		match = (Match) play.getCurrentActivity();
		tutorial(false);
	}

	/** Closes the tutorials showing, ticking "don't show again" if asked; returns the last one's title. */
	private static String tutorial(boolean tick) {
		// Only dialogs still showing and holding a checkbox count as tutorials. The box is set
		// before OK is clicked, so the tick is in place when OK is handled. With several tutorials
		// the title of the last one closed is returned, and null when none was showing.
		String title = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(R.id.dialog_checkbox) != null) {
				((CheckBox) d.findViewById(R.id.dialog_checkbox)).setChecked(tick);
				title = text(d.findViewById(R.id.titledialog));
				d.findViewById(R.id.dialog_ok).performClick();
			}
		Career.idle();
		return title;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private String text(int id) {
		return text(match.findViewById(id));
	}

	// The model Match lives in Settings and is a different class from the Match activity in this
	// package, so it is named in full.
	private static com.welvoria.tennissimdemo.model.Match game() {
		return Settings.getInstance().getMatch();
	}

	// On-screen form of a name: the first letter, a dot, a space and the surname, so name "Mario"
	// and surname "Neri" give "M. Neri".
	private static String label(PlayerStats p) {
		return p.getName().charAt(0) + ". " + p.getSurname();
	}

	private int games() {
		return game().getStats().getGameCount();
	}

	// Sum of both sides' point totals from the stats panel; each point played adds exactly one,
	// which the tests use to count points.
	private int points() {
		return Integer.parseInt(text(R.id.stattotalia)) + Integer.parseInt(text(R.id.stattotalib));
	}

	/** The hidden A/B point buttons: gives the next point to player 193 or to the opponent. */
	private void point(boolean human) {
		// The buttons belong to sides A and B, not to players. a is true when player A is the one
		// to credit: if A is the computer and human is false, true != false gives true and puntoA
		// credits the opponent; if A is the human and human is true, false != true also gives
		// puntoA.
		boolean a = game().getPlayerA().isComputer() != human;
		match.findViewById(a ? R.id.puntoA : R.id.puntoB).performClick();
	}

	// From 0-0 four points in a row win the game: 15, 30, 40, game.
	private void game(boolean human) {
		for (int i = 0; i < 4; i++)
			point(human);
	}

	// Gives every point to one side until the model reports the match over, then calls Career.idle
	// before any screen check.
	private void playOut(boolean human) {
		while (!game().isFinished())
			point(human);
		Career.idle();
	}

	private void nextRound() throws Exception {
		match.findViewById(R.id.prossimoturno).performClick();
		Career.join("PROSSIMOTURNO");
	}

	private void close() throws Exception {
		match.findViewById(R.id.close).performClick();
		Career.join("CLOSE");
		// Only the Match tab finishes itself on close; the host and the calendar are handled by
		// the next steps.
		assertTrue(match.isFinishing());
		// on a phone the tab host finishes with its tab and both are destroyed
		playTab.pause().stop().destroy();
		// RESULT_OK is what makes the calendar sum up the event; the summary is then read from the
		// latest dialog.
		shadowOf(cal).receiveResult(playIntent, Activity.RESULT_OK, null);
		Career.idle();
	}

	private boolean played(int raw) {
		return clips.contains(DataSource.toDataSource("android.resource://" + match.getPackageName() + "/" + raw));
	}

	private static CareerEntry bracket() {
		// Looks up the bracket active for the slot that is saved in the database at the moment of
		// the call.
		return TournamentHandler.findActiveBracket(DatabaseAccess.loadSlot());
	}

	@Test
	public void matchScreenShowsPlayersEventScoreboardStatsAndStamina() throws Exception {
		enter(R.id.evento1);
		assertEquals(label(game().getPlayerA()), text(R.id.giocatore1));
		assertEquals(label(game().getPlayerB()), text(R.id.giocatore2));
		// The player with id 193 plays the opening match, on either side.
		assertTrue(game().getPlayerA().getPlayerId() == 193 || game().getPlayerB().getPlayerId() == 193);
		assertEquals("Torneo di Aurelia - Sintetico", text(R.id.nomeevento));
		// Round names carry a leading space; " 1/16" is the first round of this event's draw.
		assertEquals(" 1/16", text(R.id.matchnome));
		assertEquals("0", text(R.id.pts1));
		assertEquals("0", text(R.id.set1_2));
		// Cells of sets not yet started stay empty, while set 1 already shows 0.
		assertEquals("", text(R.id.set2_1));
		assertEquals(" " + label(game().getPlayerB()), text(R.id.statgiocatoreb));
		assertEquals("0 / 0 - 0%", text(R.id.statbreaka));
		MyProgressBar stamina = match.findViewById(R.id.resistenzabar);
		// Stamina starts full, at a maximum of 110.
		assertEquals(110, stamina.getMax());
		assertEquals(110, stamina.getProgress());
	}

	@Test
	public void pointEffortGameAndAutoPlayUpdateTheScoreboard() throws Exception {
		enter(R.id.evento1);
		MyProgressBar stamina = match.findViewById(R.id.resistenzabar);
		// The third star sets effort to 3.
		match.findViewById(R.id.matchstella3).performClick();
		assertEquals(3, Settings.getInstance().getEffort());
		match.findViewById(R.id.play).performClick();
		// One play click yields a single point after a delay; idling the main looper for 1100 ms
		// is enough for it to land.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(1, points());
		// three stars cost 2 stamina a point
		assertEquals(108, stamina.getProgress());
		// the cell of the point's winner lights up
		TextView won = match.findViewById(game().getStats().getLastPointWinner() == 0 ? R.id.pts1 : R.id.pts2);
		assertEquals("15", won.getText().toString());
		// The winner's point cell gets a green background of rgb(0, 200, 0).
		assertEquals(Color.rgb(0, 200, 0), ((ColorDrawable) won.getBackground()).getColor());
		match.findViewById(R.id.matchstella0).performClick();
		match.findViewById(R.id.play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// At zero stars a point gives stamina back: 108 goes to 109.
		assertEquals(109, stamina.getProgress());

		// finepartita ends the current game at once: one game is counted, shown in set 1, and both
		// point cells go back to 0.
		match.findViewById(R.id.finepartita).performClick();
		assertEquals(1, games());
		assertEquals(1, Integer.parseInt(text(R.id.set1_1)) + Integer.parseInt(text(R.id.set1_2)));
		assertEquals("0", text(R.id.pts1));
		assertEquals("0", text(R.id.pts2));

		int before = points();
		// With stop the text reads "Stop", play is disabled and points keep coming; a second tap
		// returns the text to "Gioca", and no point follows for 10 s.
		match.findViewById(R.id.stop).performClick();
		assertEquals("Stop", text(R.id.stoptesto));
		assertFalse(match.findViewById(R.id.play).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(points() > before);
		match.findViewById(R.id.stop).performClick();
		assertEquals("Gioca", text(R.id.stoptesto));
		before = points();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(before, points());
	}

	@Test
	public void tieBreakDecidesTheSetThenTheWinnerMovesToTheNextRound() throws Exception {
		enter(R.id.evento1);
		// Six games each from 0-0 make the first set 6-6, where the tie-break starts.
		for (int i = 0; i < 6; i++) {
			game(true);
			game(false);
		}
		assertTrue(game().getStats().getSets()[0].isTieBreak());
		point(true);
		Career.idle();
		// Tie-break points count 1, 2, 3 instead of 15, 30, 40.
		assertEquals("1", text(game().getPlayerA().getPlayerId() == 193 ? R.id.pts1 : R.id.pts2));
		// Six more points make 7-0 in the tie-break, taking the set 7-6 without ending the match.
		for (int i = 0; i < 6; i++)
			point(true);
		boolean a = game().getPlayerA().getPlayerId() == 193;
		assertEquals("7", text(a ? R.id.set1_1 : R.id.set1_2));
		assertEquals("6", text(a ? R.id.set1_2 : R.id.set1_1));
		assertFalse(game().isFinished());
		playOut(true);
		// A finished match shows close and next round and disables play.
		assertEquals(View.VISIBLE, match.findViewById(R.id.close).getVisibility());
		assertEquals(View.VISIBLE, match.findViewById(R.id.prossimoturno).getVisibility());
		assertFalse(match.findViewById(R.id.play).isEnabled());

		nextRound();
		CareerEntry bracket = bracket();
		assertEquals(1, bracket.getTournaments());
		// the whole first round is played: 16 winners, player 193 among them
		assertEquals(16, bracket.getMatches().size());
		assertTrue(bracket.getMatches().contains(RankingManager.findPlayerById(193)));
		int at = bracket.getMatches().indexOf(RankingManager.findPlayerById(193));
		List<PlayerStats> pair = bracket.getMatches().subList(at - at % 2, at - at % 2 + 2);
		assertTrue(pair.contains(game().getPlayerA()) && pair.contains(game().getPlayerB()));
		assertFalse(game().isFinished());
		// The second round of this draw is " Ottavi", and its scoreboard starts from 0 with next
		// round hidden again.
		assertEquals(" Ottavi", text(R.id.matchnome));
		assertEquals("0", text(R.id.set1_1));
		assertEquals(View.GONE, match.findViewById(R.id.prossimoturno).getVisibility());
	}

	@Test
	public void closeAfterALossPlaysTheTournamentOutAndTheCalendarSumsItUp() throws Exception {
		enter(R.id.evento1);
		// After a loss next round stays hidden, so close is the only way on.
		playOut(false);
		assertEquals(View.GONE, match.findViewById(R.id.prossimoturno).getVisibility());
		CareerEntry bracket = bracket();
		close();
		// loadSlot reads 2 once the event is played out, against 1 while it can still be resumed.
		assertEquals(2, DatabaseAccess.loadSlot());
		// Closing plays every remaining round, so the round counter reaches the draw's number of
		// rounds.
		assertEquals(bracket.getRounds(), bracket.getTournaments());
		// getTitles holds the winner's id: set, and not 193 after his loss.
		assertNotEquals(0, bracket.getTitles());
		assertNotEquals(193, bracket.getTitles());
		PlayerStats human = RankingManager.findPlayerById(193);
		// The eventPoints row is the event's type from getPoints (0 here, 2 in the final test) and
		// the column is how far he went: 0 for a first-round loss, 5 for the title of a five-round
		// draw.
		assertEquals(LevelTables.eventPoints[0][0], human.getRanking());
		String summary = text(ShadowDialog.getLatestDialog().findViewById(R.id.textdialog));
		// The summary shows the move from position 193 to the new one, e.g. "193° --> 150°".
		assertTrue(summary, summary.contains("193° --> " + human.getPosition() + "°"));
	}

	@Test
	public void winningTheFinalCountsTheTitleInTheHallOfFame() throws Exception {
		calendar();
		// test input: a level high enough for the category-2 event of week 1
		RankingManager.findPlayerById(193).setLevel(6);
		resume(R.id.evento6);
		CareerEntry bracket = bracket();
		// This event is of type 2, which DatabaseAccessTest places in cells 5 and 6 of its week.
		assertEquals(2, bracket.getPoints());
		// Four won rounds lead from the first round to the final; the fifth win is the title.
		for (int round = 0; round < 4; round++) {
			playOut(true);
			nextRound();
		}
		assertEquals(" Finale", text(R.id.matchnome));
		playOut(true);
		assertEquals(View.GONE, match.findViewById(R.id.prossimoturno).getVisibility());
		close();
		assertEquals(193, bracket.getTitles());
		assertEquals(2, DatabaseAccess.loadSlot());
		PlayerStats human = RankingManager.findPlayerById(193);
		// The count at index 2, this event's type, rises to 1 with the title.
		assertEquals(1, human.getErrorCounts()[2]);
		assertEquals(LevelTables.eventPoints[2][5], human.getRanking());
		RankEntry row = (RankEntry) DatabaseAccess.loadHallOfFame().get(0);
		assertEquals(1, row.getAces());
		assertEquals(human.getPosition(), row.getPosition());
		assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.titledialog)).contains("Torneo vinto!"));

		// the calendar's event dialog opens both halves of the played draw, with a back arrow
		cal.findViewById(R.id.evento1_6).performClick();
		Dialog event = ShadowDialog.getLatestDialog();
		assertEquals("Trofeo Ilvera", text(event.findViewById(R.id.titledialog)));
		event.findViewById(R.id.dialog_torneodue).performClick();
		Activity second = Career.next(cal);
		Career.join("LOADTORNEODUE");
		TextView winner = second.findViewById(R.id.finale09);
		assertEquals(" " + label(human), winner.getText().toString());
		// 193's cell in the final is red, like every cell of his in the draw.
		assertEquals(Color.RED, winner.getCurrentTextColor());
		winner.performClick();
		// Tapping a name opens that player's profile, passing his id as the "id" extra.
		assertEquals(193, shadowOf(second).getNextStartedActivity().getIntExtra("id", 0));
		second.findViewById(R.id.torneo_back).performClick();
		assertTrue(second.isFinishing());
		event.findViewById(R.id.dialog_torneouno).performClick();
		Activity first = Career.next(cal);
		Career.join("LOADTORNEO");
		int at = bracket.getResults().indexOf(human);
		// Draw entry i sits in the view with id sedicesimi(2 * i + 1), so index 4 is sedicesimi09.
		assertEquals(Color.RED, ((TextView) first.findViewById(id(first, String.format("sedicesimi%02d", 2 * at + 1)))).getCurrentTextColor());
		first.findViewById(R.id.torneo_back).performClick();
		assertTrue(first.isFinishing());
	}

	@Test
	public void closeAfterAWinBeforeTheFinalLetsTheCalendarResumeIt() throws Exception {
		enter(R.id.evento1);
		playOut(true);
		close();
		// After a win the slot stays at 1 and the bracket keeps one round played, so the same cell
		// resumes the event in the second round.
		assertEquals(1, DatabaseAccess.loadSlot());
		assertEquals(1, bracket().getTournaments());
		assertTrue(bracket().isChampion());
		resume(R.id.evento1);
		assertEquals(" Ottavi", text(R.id.matchnome));
		assertTrue(game().getPlayerA().getPlayerId() == 193 || game().getPlayerB().getPlayerId() == 193);
		assertFalse(game().isFinished());
	}

	@Test
	public void soundsFollowThePlayAndStayOffWhenSwitchedOff() throws Exception {
		enter(R.id.evento1);
		// Entering the match starts the crowd background clip.
		assertTrue(played(R.raw.folla_sottofondo));
		match.findViewById(R.id.finepartita).performClick();
		// Ending a game with finepartita draws the loud applause.
		assertTrue(played(R.raw.applauso_forte_1));
		match.findViewById(R.id.finepartita).performClick();
		// from the third game on the game count can't be mistaken for a player index
		while (games() < 3) {
			int before = games();
			clips.clear();
			match.findViewById(R.id.play).performClick();
			// Each play click starts one of the four shot clips at once, before the point lands.
			assertTrue(played(R.raw.colpo_1) || played(R.raw.colpo_2) || played(R.raw.colpo_3) || played(R.raw.colpo_4));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			// a won game draws the loud applause, a point inside a game never does
			assertEquals(games() != before, played(R.raw.applauso_forte_1));
		}

		// option1_2 switches the sounds off, stored as SUONI = 1; after that neither single
		// points, finepartita nor auto-play start any clip.
		shadowOf((Activity) play).clickMenuItem(R.id.opzioni);
		Dialog options = ShadowDialog.getLatestDialog();
		options.findViewById(R.id.option1_2).performClick();
		options.findViewById(R.id.dialog_ok).performClick();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(play).getInt("SUONI", 0));
		clips.clear();
		match.findViewById(R.id.play).performClick();
		match.findViewById(R.id.finepartita).performClick();
		match.findViewById(R.id.stop).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(points() > 0);
		assertTrue(clips.isEmpty());
	}

	@Test
	public void strategiesAreStoredAndSteerThePointSimulation() throws Exception {
		enter(R.id.evento1);
		play.getTabHost().setCurrentTab(1);
		Strategies strategies = (Strategies) play.getCurrentActivity();
		// Ticking the box on the strategies tutorial stores tutorial 5 as shown.
		assertEquals("Le strategie", tutorial(true));
		assertTrue(DatabaseAccess.isTutorialShown(5));
		((SeekBar) strategies.findViewById(R.id.seekbar1)).setProgress(0);
		((SeekBar) strategies.findViewById(R.id.seekbar3)).setProgress(2);
		Settings settings = Settings.getInstance();
		assertEquals(0, settings.getDifficulty());
		assertEquals(1, settings.getServeMode());
		assertEquals(2, settings.getCourtType());
		// player 193 plays from the back, then at the net: he approaches far more often
		PlayerStats human = RankingManager.findPlayerById(193);
		PlayerStats rival = game().getPlayerA() == human ? game().getPlayerB() : game().getPlayerA();
		int[] approaches = new int[2];
		for (int mode = 0; mode < 2; mode++) {
			((SeekBar) strategies.findViewById(R.id.seekbar2)).setProgress(2 * mode);
			assertEquals(2 * mode, settings.getServeMode());
			for (int i = 0; i < 100; i++) {
				com.welvoria.tennissimdemo.model.Match m = new com.welvoria.tennissimdemo.model.Match(human, rival, 3, 2);
				// playPoint is called until it returns true, after which getReturnsA is added up
				// for player 193, passed as player A.
				while (!PointSimulator.playPoint(m, 2))
					;
				approaches[mode] += m.getStats().getReturnsA();
			}
		}
		// Net play must beat the baseline by more than half: with 40 approaches from the back, the
		// net needs over 60.
		assertTrue(3 * approaches[0] < 2 * approaches[1]);
	}

	@Test
	public void comparePlayersShowsBothPlayers() throws Exception {
		enter(R.id.evento1);
		play.getTabHost().setCurrentTab(2);
		Activity compare = play.getCurrentActivity();
		// Player A fills the "uno" column and player B the "due" column.
		PlayerStats[] players = {game().getPlayerA(), game().getPlayerB()};
		String[] side = {"uno", "due"};
		for (int i = 0; i < 2; i++) {
			PlayerStats p = players[i];
			assertEquals(label(p), text(compare, "comparanome" + side[i]));
			assertEquals("" + p.getLevel(), text(compare, "comparalivello" + side[i]));
			assertEquals("" + p.getPosition(), text(compare, "comparapos" + side[i]));
			// The preferred and weaker surfaces are shown by name through Dice.surfaceName.
			assertEquals(Dice.surfaceName(compare, p.getPositiveRating()), text(compare, "comparasuppiu" + side[i]));
			assertEquals(Dice.surfaceName(compare, p.getNegativeRating()), text(compare, "comparasupmeno" + side[i]));
			int[] skills = {p.getForehand(), p.getBackhand(), p.getPower(), p.getVolley(), p.getServe(), p.getTechnique()};
			String[] bars = {"dritto", "rovescio", "potenza", "volee", "servizio", "tecnica"};
			for (int k = 0; k < 6; k++)
				assertEquals(skills[k], ((MyProgressBar) compare.findViewById(id(compare, "compara" + bars[k] + side[i]))).getProgress());
		}
	}

	private static int id(Activity a, String name) {
		// Looks up an id by resource name at run time, for ids built from strings; getIdentifier
		// gives 0 when no such id exists.
		return a.getResources().getIdentifier(name, "id", a.getPackageName());
	}

	private static String text(Activity a, String id) {
		return text(a.findViewById(id(a, id)));
	}

	@Test
	public void bracketTabsShowTheDrawWithPlayer193AndOpenProfiles() throws Exception {
		enter(R.id.evento1);
		play.getTabHost().setCurrentTab(3);
		Career.join("LOADTORNEO");
		Torneo torneo = (Torneo) play.getCurrentActivity();
		// Inside PlayTab the draw has no back arrow, whereas the draw opened from the calendar
		// shows one.
		assertEquals(View.GONE, torneo.findViewById(R.id.torneo_back).getVisibility());
		ArrayList<PlayerStats> draw = bracket().getResults();
		assertEquals(32, draw.size());
		TextView mine = null;
		for (int i = 0; i < 32; i++) {
			// The 32 first-round cells take odd numbers: entry i is shown in sedicesimi(2 * i +
			// 1).
			TextView cell = torneo.findViewById(id(torneo, String.format("sedicesimi%02d", 2 * i + 1)));
			assertEquals(" " + label(draw.get(i)), cell.getText().toString());
			boolean human = draw.get(i).getPlayerId() == 193;
			assertEquals(human ? Color.RED : Color.BLACK, cell.getCurrentTextColor());
			if (human)
				mine = cell;
		}
		mine.performClick();
		Intent profile = shadowOf(torneo).getNextStartedActivity();
		assertEquals(PlayerTab.class.getName(), profile.getComponent().getClassName());
		// The profile intent carries from = 1 and the tapped player's id.
		assertEquals(1, profile.getIntExtra("from", 0));
		assertEquals(193, profile.getIntExtra("id", 0));
		play.getTabHost().setCurrentTab(4);
		Career.join("LOADTORNEODUE");
		assertEquals(View.GONE, play.getCurrentActivity().findViewById(R.id.torneo_back).getVisibility());
		// Cells of rounds not yet played have no click listener.
		assertFalse(play.getCurrentActivity().findViewById(R.id.quarti01).hasOnClickListeners());
	}

	@Test
	public void menuOffersOptionsCareerAboutAndHelp() throws Exception {
		enter(R.id.evento1);
		Activity host = play;
		shadowOf(host).clickMenuItem(R.id.opzioni);
		Dialog options = ShadowDialog.getLatestDialog();
		// option2_2 is checked by default.
		assertTrue(((android.widget.RadioButton) options.findViewById(R.id.option2_2)).isChecked());
		options.findViewById(R.id.option2_3).performClick();
		options.findViewById(R.id.option3_3).performClick();
		options.findViewById(R.id.dialog_ok).performClick();
		assertFalse(options.isShowing());
		// option2_3 sets VELOCITA_SCAMBIO to 1000 and option3_3 sets TIFO_PUBBLICO to 2, while
		// SUONI stays 0.
		assertEquals(1000, PreferenceManager.getDefaultSharedPreferences(play).getLong("VELOCITA_SCAMBIO", 0));
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(play).getInt("TIFO_PUBBLICO", 0));
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(play).getInt("SUONI", 1));
		shadowOf(host).clickMenuItem(R.id.carriera);
		assertEquals(Carriera.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		shadowOf(host).clickMenuItem(R.id.help);
		assertEquals(Help.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		shadowOf(host).clickMenuItem(R.id.about);
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("Tennis", text(about.findViewById(R.id.titledialog)));
		// dialog_no in the about dialog starts an ACTION_VIEW intent and closes the dialog.
		about.findViewById(R.id.dialog_no).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
		assertFalse(about.isShowing());
	}
}
