/*
 * Checks the saved-game tables on the real schema by writing them and reading them back. newGame
 * sets up a career the way the app does: it picks a game id, seeds the slot with clearMatch, adds
 * the human row 193 and his hall-of-fame entry, then loads players, events and hall of fame into
 * Settings; the other tests and PlayTabTest start from it. The tests then check the seeded players
 * and calendar, and that a player, an event, DATA values and a hall-of-fame row come back from the
 * database as they were written.
 */
package com.welvoria.tennissimdemo.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.welvoria.tennissimdemo.Tennis;
import com.welvoria.tennissimdemo.gameplay.RankingManager;
import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.Dice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The saved games on the real schema: a new career seeded by clearMatch, then players, events,
 * DATA values and the hall of fame written and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {

    /**
     * A new career in a save slot as NewMatchRunnable makes it: a new game id, clearMatch, the
     * player's row 193 and hall-of-fame entry, then the three lists in Settings.
     */
    public static void newGame(int slot, int id) {
        Settings settings = Settings.getInstance();
        // The match id is set before clearMatch and before the loads below, which work on the game
        // id held in Settings.
        settings.setMatchId(id);
        DatabaseAccess.clearMatch(slot);
        ContentValues human = new ContentValues();
        human.put("ID_PARTITA", id);
        human.put("ID", 193);
        human.put("CPU", 0);
        human.put("NOME", "Ada");
        human.put("COGNOME", "Rossi");
        // All six skills start at 30.
        for (String skill : new String[]{"DRITTO", "ROVESCIO", "VOLEE", "TECNICA", "SERVIZIO", "POTENZA"}) {
            human.put(skill, 30);
        }
        human.put("FORMA", 100);
        human.put("FATICA", 0);
        human.put("LIVELLO", 1);
        human.put("POS_CLASSIFICA", 193);
        human.put("POS_CLASSIFICA_OLD", 193);
        SQLiteDatabase db = Tennis.openWritableDatabase();
        db.insert("GIOCATORE", null, human);
        db.close();
        // The arguments are game id, year, name, surname, position and points, as the last test
        // reads back: year 1, position 193, 0 points.
        DatabaseAccess.insertHallOfFame(id, "Ada", "Rossi", 1, 193, 0);
        settings.setPlayers(DatabaseAccess.loadPlayers());
        settings.setEvents(DatabaseAccess.loadEvents());
        settings.setHallOfFame(DatabaseAccess.loadHallOfFame());
    }

    @Test
    public void newCareerHasItsSlotWeekSeasonAndPlayers() {
        // No events exist before any career is made.
        assertFalse(DatabaseAccess.hasEvents());
        newGame(2, 7);
        assertTrue(DatabaseAccess.hasEvents());
        assertEquals(7, DatabaseAccess.findMatchIdBySlot(2));
        // A slot holding no career gives -1.
        assertEquals(-1, DatabaseAccess.findMatchIdBySlot(3));
        // Slot, season and the season of game 7 all start at 1.
        assertEquals(1, DatabaseAccess.loadSlot());
        assertEquals(1, DatabaseAccess.loadSeason());
        assertEquals(1, DatabaseAccess.loadSeasonOf(7));
        // None of tutorials 1 to 5 starts out shown.
        for (int code = 1; code <= 5; code++) {
            assertFalse(DatabaseAccess.isTutorialShown(code));
        }

        ArrayList<PlayerStats> players = Settings.getInstance().getPlayers();
        assertEquals(193, players.size());
        HashSet<String> names = new HashSet<String>();
        HashSet<Integer> forehands = new HashSet<Integer>();
        int previous = Integer.MAX_VALUE;
        // The 192 computer players hold ids and positions 1 to 192 in order, with ranking points
        // that fall strictly, each equal to the sum of getSetScores.
        for (int i = 0; i < 192; i++) {
            PlayerStats p = players.get(i);
            assertEquals(i + 1, p.getPlayerId().intValue());
            assertEquals(i + 1, p.getPosition());
            assertTrue(p.isComputer());
            assertTrue(p.getLevel() >= 1);
            int sum = 0;
            for (int points : p.getSetScores()) {
                sum += points;
            }
            assertEquals(sum, p.getRanking());
            assertTrue("positions follow the ranking points", p.getRanking() < previous && p.getRanking() > 0);
            previous = p.getRanking();
            assertFalse(p.getName().isEmpty());
            names.add(p.getName() + " " + p.getSurname());
            forehands.add(p.getForehand());
        }
        assertEquals(192, names.size());
        // More than 20 distinct forehand values among the computer players.
        assertTrue(forehands.size() > 20);
        PlayerStats human = players.get(192);
        assertFalse(human.isComputer());
        assertEquals(193, human.getPosition());
        assertEquals(0, human.getRanking());
        // For a new career isLevelSufficient holds for 0 and fails for 1.
        assertTrue(Dice.isLevelSufficient(0));
        assertFalse(Dice.isLevelSufficient(1));

        // A second career in slot 3 leaves slot 2's id alone, and loadPlayers still gives 193
        // players, those of one game only.
        newGame(3, 8);
        assertEquals(193, DatabaseAccess.loadPlayers().size());
        assertEquals(7, DatabaseAccess.findMatchIdBySlot(2));
        assertEquals(8, DatabaseAccess.findMatchIdBySlot(3));
    }

    @Test
    public void seasonCalendarFitsTheDrawsEveryWeek() {
        newGame(1, 3);
        HashMap<Integer, ArrayList<CareerEntry>> weeks = new HashMap<Integer, ArrayList<CareerEntry>>();
        HashSet<Integer> surfaces = new HashSet<Integer>();
        for (CareerEntry e : Settings.getInstance().getEvents()) {
            // Events are grouped by getClassPosition, which runs over weeks 1 to 24.
            if (!weeks.containsKey(e.getClassPosition())) {
                weeks.put(e.getClassPosition(), new ArrayList<CareerEntry>());
            }
            weeks.get(e.getClassPosition()).add(e);
            assertTrue(e.getResults().isEmpty() && e.getRivals().isEmpty());
            assertFalse(e.isChampion() || e.isFinalist());
            assertEquals(0, e.getTournaments());
        }
        assertEquals(24, weeks.size());
        for (int week = 1; week <= 24; week++) {
            ArrayList<CareerEntry> events = weeks.get(week);
            assertTrue(events.size() >= 2);
            int draws = 0;
            boolean openToNewPlayers = false;
            HashSet<Integer> cells = new HashSet<Integer>();
            for (CareerEntry e : events) {
                // Each event holds its own cell, 1 to 6, in its week; type 1 sits only in cells 3
                // or 4, and type 2 only in 5 or 6.
                assertTrue(cells.add(e.getOrder()));
                assertTrue(e.getOrder() >= 1 && e.getOrder() <= 6);
                int type = e.getPoints();
                if (type == 1) {
                    assertTrue(e.getOrder() == 3 || e.getOrder() == 4);
                } else if (type == 2) {
                    assertTrue(e.getOrder() == 5 || e.getOrder() == 6);
                }
                // Types up to 4 are draws: types 3 and 4 have 6 rounds and 64 players, the others
                // 5 rounds and 32. A week with one type 3 and two type 0 needs 64 + 32 + 32 = 128
                // players, within the 192.
                if (type <= 4) {
                    assertEquals(type >= 3 ? 6 : 5, e.getRounds());
                    draws += type >= 3 ? 64 : 32;
                    surfaces.add(e.getSurface());
                    openToNewPlayers |= type == 0;
                }
            }
            assertTrue(draws <= 192);
            // week 24 holds no tournament: a concluded one would move the week past the season
            assertEquals(week < 24, openToNewPlayers && draws > 0);
        }
        // The draws use four surfaces in all.
        assertEquals(4, surfaces.size());
    }

    @Test
    public void playersEventsDataAndHallOfFameReadBack() {
        newGame(1, 5);
        DatabaseAccess.markTutorialShown(3);
        assertTrue(DatabaseAccess.isTutorialShown(3));
        assertFalse(DatabaseAccess.isTutorialShown(2));
        // saveSlot and loadSlot round-trip any value, here 6.
        DatabaseAccess.saveSlot(6);
        assertEquals(6, DatabaseAccess.loadSlot());

        PlayerStats me = RankingManager.findPlayerById(193);
        me.setEventPoints(40);
        me.setPoints(120);
        me.setLevel(2);
        me.setFatigue(25);
        // setSetScore takes a 1-based index: 6 lands in getSetScores()[5].
        me.setSetScore(6, 40);
        me.setRanking(40);
        me.getMarks()[1] = true;
        DatabaseAccess.savePlayer(me);
        // loadPlayer takes the game id, 5 here, and returns that game's human with every field
        // written above.
        PlayerStats back = DatabaseAccess.loadPlayer(5);
        assertEquals(40, back.getEventPoints());
        assertEquals(120, back.getPoints());
        assertEquals(2, back.getLevel());
        assertEquals(25, back.getFatigue());
        assertEquals(40, back.getSetScores()[5]);
        assertEquals(40, back.getRanking());
        assertTrue(back.getMarks()[1]);
        assertEquals("Ada", back.getName());

        CareerEntry event = Settings.getInstance().getEvents().get(2);
        ArrayList<PlayerStats> players = Settings.getInstance().getPlayers();
        for (int i = 0; i < 4; i++) {
            // Results and matches are stored as lists of players and come back in the same order.
            event.getResults().add(players.get(i * 10));
        }
        event.getMatches().add(players.get(10));
        event.getMatches().add(players.get(30));
        event.setChampion(true);
        event.setTournaments(1);
        event.setTitles(11);
        // With updateEvent the event keeps its place in loadEvents, so index 2 reads it back.
        DatabaseAccess.updateEvent(event, true);
        CareerEntry read = (CareerEntry) DatabaseAccess.loadEvents().get(2);
        assertEquals(event.getId(), read.getId());
        assertEquals(event.getResults(), read.getResults());
        assertEquals(event.getMatches(), read.getMatches());
        assertTrue(read.getEvents().isEmpty());
        assertTrue(read.isChampion());
        assertEquals(1, read.getTournaments());
        assertEquals(11, read.getTitles());
        assertEquals(event.getPoints(), read.getPoints());
        assertEquals(event.getPlayerName(), read.getPlayerName());

        DatabaseAccess.insertHallOfFame(5, "Ada", "Rossi", 2, 120, 300);
        ArrayList<RankEntry> fame = DatabaseAccess.loadHallOfFame();
        // The newGame entry comes first and the new one second; getName joins name and surname
        // with a space.
        assertEquals(2, fame.size());
        RankEntry second = fame.get(1);
        assertEquals(5, second.getMatchId());
        assertEquals(2, second.getYear());
        assertEquals("Ada Rossi", second.getName());
        assertEquals(120, second.getPosition());
        assertEquals(300, second.getPoints());
    }
}
