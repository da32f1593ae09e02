package com.welvoria.tennissimdemo.gameplay;

import android.util.Log;

import com.welvoria.tennissimdemo.model.CareerEntry;
import com.welvoria.tennissimdemo.model.Match;
import com.welvoria.tennissimdemo.model.PlayerComparator;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;
import com.welvoria.tennissimdemo.scoring.PointSimulator;
import com.welvoria.tennissimdemo.database.DatabaseAccess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class TournamentHandler
{

    /**
     * Returns the first entry with this level and order, or null if none match.
     */
    public static CareerEntry findBracket(int level, int tourneyId)
    {
        for ( CareerEntry career : Settings.getInstance().getEvents() ) {
            if ( career.getClassPosition() == level && career.getOrder() == tourneyId ) {
                return career;
            }
        }
        return null;
    }

    /**
     * Every id is followed by ";", for example "12;40;", and an empty list gives "".
     */
    public static String joinIds(ArrayList players)
    {
        // unione dei db id dei giocatori
        String playerIds = "";
        for ( PlayerStats player : (ArrayList<PlayerStats>) players ) {
            playerIds += player.getPlayerId() + ";";
        }
        return playerIds;
    }

    public static void seedAndDraw(int level)
    {
        // questo metodo combina altri metodi che gestiscono il tabellone del torneo
        // di diverso livello
        ArrayList pall = new ArrayList<>(Settings.getInstance().getPlayers());
        Collections.sort(pall, new PlayerComparator());
        ArrayList tourneys = getBracketsByCategory(level);
        // Levels are filled from 4 down to 1 from the ranking-sorted pool, so higher levels take
        // the best-ranked players first. Each player is admitted to at most one tourney.
        fillFirstRound(pall, tourneys, 4);
        fillFirstRound(pall, tourneys, 3);
        fillFirstRound(pall, tourneys, 2);
        fillFirstRound(pall, tourneys, 1);
        // Level 0 admits everyone until full, so the pool is shuffled first to avoid always taking
        // the best ranked.
        Collections.shuffle(pall);
        fillFirstRound(pall, tourneys, 0);

        // popolo le griglie
        for ( CareerEntry tourney : (ArrayList<CareerEntry>) tourneys ) {
            seedBracket(tourney);
        }
    }

    /**
     * Resumes from the current round up to the last stage.
     */
    public static void advanceBracket(CareerEntry career)
    {
        // una volta composto il tabellone si procede con lo svolgimento delle
        // partite dei turni rimanenti e si premia il vincitore del torneo
        for ( int stage = career.getTournaments(); stage < career.getRounds(); ++stage ) {
            playStage(career, stage);
        }
    }

    private static void playStage(CareerEntry career, int stage)
    {
        ArrayList players = stage == 0 ? career.getResults()
                : stage == 1 ? career.getMatches() : stage == 2 ? career.getEvents()
                : stage == 3 ? career.getAwards() : stage == 4 ? career.getSponsors() : career.getRivals();
        // Pairs are read two at a time, so the list must have an even size or the second next()
        // throws NoSuchElementException.
        Iterator list = players.iterator();
        while ( list.hasNext() ) {
            PlayerStats ps1 = (PlayerStats) list.next();
            PlayerStats ps2 = (PlayerStats) list.next();
            Match m;
            PlayerStats winner;
            int result;
            // When either player is not flagged isComputer, the result is taken from the match in
            // Settings, which scheduleNextMatch stored for this pair. Only pairs where both are
            // flagged are simulated here.
            if ( !ps1.isComputer() || !ps2.isComputer() ) {
                m = Settings.getInstance().getMatch();
                result = m.getStats().getWinner();
            } else {
                // vengono sorteggiate le partite se non ce le giocate ancora l'utente
                m = new Match(ps1, ps2, matchLengthFor(career.getPoints()), career.getSurface());
                // playPoint returning true ends the match, so result becomes 1 and the loop stops.
                // The winner is then read from the match stats.
                do {
                    // si simula finché il metodo non segnala la fine della partita
                    result = PointSimulator.playPoint(m, 2) ? 1 : 0;
                } while ( result == 0 );
                result = m.getStats().getWinner();
            }

            // determino se il vincitore è il primo o secondo giocatore
            winner = result == 0 ? ps1 : ps2;
            // aggiorno la situazione fra i due giocatori
            RankingManager.swapPlayers(ps1, ps2, result, stage, career.getPoints());

            // ora non mi resta che promuovere la vincita sullo stage
            if ( stage == 0 ) {
                // Winners go into the next stage's list while the current one is iterated. This
                // works only because each stage has its own list.
                career.getMatches().add(winner);
            } else if ( stage == 1 ) {
                career.getEvents().add(winner);
            } else if ( stage == 2 ) {
                career.getAwards().add(winner);
            } else if ( stage == 3 ) {
                career.getSponsors().add(winner);
            } else if ( stage == 4 ) {
                // Points levels 3 and 4 have 64-entry draws and one more round, so stage 4 is a
                // semifinal there. For the other levels stage 4 is the final.
                if ( career.getPoints() == 3 || career.getPoints() == 4 ) {
                    career.getRivals().add(winner);
                } else {
                    career.setTitles(winner.getPlayerId());
                    RankingManager.placePlayer(winner, career.getPoints(), stage);
                }
            } else {
                // vince l'ultimo stage
                career.setTitles(winner.getPlayerId());
                RankingManager.placePlayer(winner, career.getPoints(), stage);
            }
        }

        // e invio alla classe il segnale che lo stage si è esaurito
        career.setTournaments(stage + 1);
    }

    /**
     * Reads the format written by joinIds. The trailing ";" yields no empty token, and any empty
     * token is skipped. Order is kept so match pairs are rebuilt. A stage above 5 adds nothing,
     * and a non-numeric id throws NumberFormatException.
     */
    public static void loadStage(CareerEntry career, int stage, String players)
    {
        // questo metodo serve per caricare i giocatori in uno stage della griglia
        String[] ids = players.split(";");
        for ( int a = 0; a < ids.length; a++ ) {
            if ( !ids[a].equals("") ) {
                PlayerStats ps = RankingManager.findPlayerById(new Integer(ids[a]));

                if ( stage == 0 ) {
                    career.getResults().add(ps);
                }
                if ( stage == 1 ) {
                    career.getMatches().add(ps);
                }
                if ( stage == 2 ) {
                    career.getEvents().add(ps);
                }
                if ( stage == 3 ) {
                    career.getAwards().add(ps);
                }
                if ( stage == 4 ) {
                    career.getSponsors().add(ps);
                }
                if ( stage == 5 ) {
                    career.getRivals().add(ps);
                }
            }
        }
    }

    /**
     * Earlier tourneys in the list get first pick, because admitted players are removed from
     * permanent. A player rejected by a random draw stays in the pool for the next tourney. The
     * iterator starts over from the top of what is left for each tourney.
     */
    private static void fillFirstRound(ArrayList permanent, ArrayList tourneys, int level)
    {
        // questo metodo cerca i partecipanti per ogni livello di torneo, per poi inserirli
        // nel primo turno di quel torneo
        for ( CareerEntry tourney : (ArrayList<CareerEntry>) tourneys ) {
            // Tourneys were picked by getClassPosition, but here they are filtered by getPoints.
            if ( tourney.getPoints() != level ) {
                continue;
            }
            Iterator list = permanent.iterator();
            int a = 0;
            // i tornei di livello 3 e 4 hanno un tabellone da 64 giocatori, gli altri da 32
            int max = 32;
            if ( level == 3 || level == 4 ) {
                max = 64;
            }
            // se il torneo è segnato, il giocatore con id 193 entra direttamente nel tabellone
            if ( tourney.isChampion() ) {
                tourney.getResults().add(RankingManager.findPlayerById(193));
                a++;
            }

            while ( list.hasNext() && a < max ) {
                PlayerStats ps = (PlayerStats) list.next();
                int rank = ps.getPosition();
                // Only entries flagged isComputer are considered. The others are skipped and stay
                // in the pool.
                if ( ps.isComputer() ) {
                    // le regole di ammissione dipendono dal livello del torneo
                    if ( level == 3 || level == 4 ) {
                        // entrano sempre i giocatori con posizione inferiore a 34
                        if ( rank < 34 ) {
                            tourney.getResults().add(ps);
                            list.remove();
                            a++;
                            // fino alla posizione 48 si entra con probabilità del 75%
                        } else if ( rank < 49 ) {
                            // n runs from 1 to 100, so n < 76 admits 75 of 100 values, which is
                            // 75%. n < 51 admits 50%.
                            int n = (int) (Math.random() * 100) + 1;
                            if ( n < 76 ) {
                                tourney.getResults().add(ps);
                                list.remove();
                                a++;
                            }
                            // fino alla posizione 96 si entra con probabilità del 50%
                        } else if ( rank < 97 ) {
                            int n = (int) (Math.random() * 100) + 1;
                            if ( n < 51 ) {
                                tourney.getResults().add(ps);
                                list.remove();
                                a++;
                            }
                        } else {
                            tourney.getResults().add(ps);
                            list.remove();
                            a++;
                        }

                    } else if ( level == 2 ) {
                        // rank < 34 for tourneys with another order falls through to the 50% rule
                        // below.
                        if ( rank < 34 && tourney.getOrder() == 5 ) {
                            int n = (int) (Math.random() * 100) + 1;
                            if ( n < 51 ) {
                                tourney.getResults().add(ps);
                                list.remove();
                                a++;
                            }
                        } else if ( rank < 34 && tourney.getOrder() == 6 ) {
                            tourney.getResults().add(ps);
                            list.remove();
                            a++;
                        } else if ( rank < 97 ) {
                            int n = (int) (Math.random() * 100) + 1;
                            if ( n < 51 ) {
                                tourney.getResults().add(ps);
                                list.remove();
                                a++;
                            }
                        } else {
                            tourney.getResults().add(ps);
                            list.remove();
                            a++;
                        }

                    } else if ( level == 1 ) {
                        if ( rank < 97 && tourney.getOrder() == 3 ) {
                            int n = (int) (Math.random() * 100) + 1;
                            if ( n < 51 ) {
                                tourney.getResults().add(ps);
                                list.remove();
                                a++;
                            }
                        } else if ( rank < 97 && tourney.getOrder() == 4 ) {
                            tourney.getResults().add(ps);
                            list.remove();
                            a++;
                        } else if ( rank < 129 ) {
                            int n = (int) (Math.random() * 100) + 1;
                            if ( n < 51 ) {
                                tourney.getResults().add(ps);
                                list.remove();
                                a++;
                            }
                        } else {
                            tourney.getResults().add(ps);
                            list.remove();
                            a++;
                        }

                        // entrano tutti finché c'è posto
                    } else {
                        tourney.getResults().add(ps);
                        list.remove();
                        a++;
                    }
                }
            }
            // The draw can end with fewer than max entries if the pool runs out, and seedBracket
            // relies on exactly 32 or 64.
            Collections.sort(tourney.getResults(), new PlayerComparator());
        }
    }

    public static void resetBrackets(int level)
    {
        // questo metodo azzera tutti i risultati di un livello di tornei
        ArrayList tourneys = getBracketsByCategory(level);
        for ( CareerEntry tourney : (ArrayList<CareerEntry>) tourneys ) {
            // Each tourney gets fresh lists, so no list is shared with another tourney.
            tourney.setMatches(new ArrayList());
            tourney.setEvents(new ArrayList());
            tourney.setAwards(new ArrayList());
            tourney.setSponsors(new ArrayList());
            tourney.setRivals(new ArrayList());
            tourney.setResults(new ArrayList());
            tourney.setChampion(false);
            tourney.setTournaments(0);
            tourney.setTitles(0);
        }
    }

    public static void closeBracket(CareerEntry career)
    {
        // Plays only the current round.
        playStage(career, career.getTournaments());
    }

    public static void playAllStages(int level)
    {
        // questo metodo gioca tutti gli stage dei tornei non segnati
        ArrayList tourneys = getBracketsByCategory(level);
        for ( CareerEntry tourney : (ArrayList<CareerEntry>) tourneys ) {
            if ( tourney.isChampion() ) {
                continue;
            }
            // Plays from stage 0, so later-stage lists should be empty first, because winners are
            // appended to them.
            for ( int s = 0; s < tourney.getRounds(); ++s ) {
                playStage(tourney, s);
            }
        }
    }

    /**
     * Orders the draw so that entries 2k and 2k+1 meet in the first round, since playStage pairs
     * them that way. Level 0 is shuffled. Other levels are sorted, and the top two take the first
     * and last slots so they can only meet in the final. The next 30 are spread over fixed slots
     * in shuffled pools. The draw must hold exactly 32 or 64 entries, or a pool get() runs past
     * its end.
     */
    private static void seedBracket(CareerEntry career)
    {
        // questo metodo tenta di imitare il modo con cui vengono disposti i giocatori
        ArrayList players = career.getResults();
        Log.d("TorneoHandler", "Partecipanti: " + players.size());
        // questo array è il tabellone del torneo, con un posto per ogni partecipante
        PlayerStats[] match = new PlayerStats[ players.size() ];
        // se il torneo non è importante faccio un randomizzato
        if ( career.getPoints() == 0 ) {
            Collections.shuffle(players);
            // sistema il tabellone senza seguire alcun calcolo
            Iterator list = players.iterator();
            int a = 0;
            while ( list.hasNext() ) {
                match[ a++ ] = (PlayerStats) list.next();
            }
        } else {
            Collections.sort(players, new PlayerComparator());
            // i primi due giocatori vanno agli estremi del tabellone, gli altri sono divisi
            // in 7 pool per mettere le teste di serie il più distanti possibile l'una dall'altra
            ArrayList pool1 = new ArrayList();
            ArrayList pool2 = new ArrayList();
            ArrayList pool3 = new ArrayList();
            ArrayList pool4 = new ArrayList();
            ArrayList pool5 = new ArrayList();
            ArrayList pool6 = new ArrayList();
            ArrayList pool7 = new ArrayList();
            for ( int a = 0; a < players.size(); ++a ) {
                // Only index 0 and 1 are skipped, because they go to the ends of the draw.
                if ( a < 0 || a >= 2 ) {
                    if ( a > 1 && a < 4 ) {
                        // primo pool: giocatori dal 3 al 4
                        pool1.add((PlayerStats) players.get(a));
                        // secondo pool: giocatori dal 5 al 8
                    } else if ( a > 3 && a < 8 ) {
                        pool2.add((PlayerStats) players.get(a));
                        // terzo pool: giocatori dal 9 al 12
                    } else if ( a > 7 && a < 12 ) {
                        pool3.add((PlayerStats) players.get(a));
                        // quarto pool: giocatori dal 13 al 16
                    } else if ( a > 11 && a < 16 ) {
                        pool4.add((PlayerStats) players.get(a));
                        // quinto pool: giocatori dal 17 al 24
                    } else if ( a > 15 && a < 24 ) {
                        pool5.add((PlayerStats) players.get(a));
                        // sesto pool: giocatori dal 25 al 32
                    } else if ( a > 23 && a < 32 ) {
                        pool6.add((PlayerStats) players.get(a));
                        // aggiunge il restante pool
                    } else {
                        pool7.add((PlayerStats) players.get(a));
                    }
                }
            }

            Collections.shuffle(pool1);
            Collections.shuffle(pool2);
            Collections.shuffle(pool3);
            Collections.shuffle(pool4);
            Collections.shuffle(pool5);
            Collections.shuffle(pool6);
            Collections.shuffle(pool7);

            // e ora posiziono i giocatori nella griglia in base alle rispettive posizioni
            int num = match.length;
            int a3s = 0;
            int b3s = 0;
            int c3s = 0;
            int d3s = 0;
            int a4s = 0;
            int b4s = 0;
            int per = 0;

            // With 32 entries the seed slots are: pool1 15,16; pool2 7,8,23,24; pool3 4,11,20,27;
            // pool4 3,12,19,28; pool5 2,5,10,13,18,21,26,29; pool6 1,6,9,14,17,22,25,30. That
            // fills all 32, so pool7 stays empty. With 64 entries the same 32 seeded slots are
            // computed and pool7 fills the other 32.
            for ( int a = 0; a < num; a++ ) {
                if ( a == 0 ) {
                    match[ a ] = (PlayerStats) players.get(0);
                } else if ( a == num - 1 ) {
                    match[ a ] = (PlayerStats) players.get(1);
                } else if ( a == match.length / 2 - 1 || a == match.length / 2 ) {
                    match[ a ] = (PlayerStats) pool1.get(a3s);
                    a3s++;
                } else if ( a == match.length / 4 - 1 ||
                        a == match.length / 4 ||
                        a == match.length / 4 + match.length / 2 - 1 ||
                        a == match.length / 4 + match.length / 2 ) {
                    match[ a ] = (PlayerStats) pool2.get(b3s);
                    b3s++;
                } else if ( a == match.length / 8 ||
                        a == match.length / 8 + match.length / 4 - 1 ||
                        a == match.length / 8 + match.length / 4 + match.length / 4 ||
                        a == match.length / 8 + match.length / 4 + match.length / 4 + match.length / 4 - 1 ) {
                    match[ a ] = (PlayerStats) pool3.get(c3s);
                    c3s++;
                } else if ( a == match.length / 8 - 1 ||
                        a == match.length / 8 + match.length / 4 ||
                        a == match.length / 8 + match.length / 4 + match.length / 4 - 1 ||
                        a == match.length / 8 + match.length / 4 + match.length / 4 + match.length / 4 ) {
                    match[ a ] = (PlayerStats) pool4.get(d3s);
                    d3s++;
                } else if ( a == match.length / 16 ||
                        a == match.length / 16 + match.length / 8 - 1 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 - 1 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 - 1 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 - 1 ) {
                    match[ a ] = (PlayerStats) pool5.get(a4s);
                    a4s++;
                } else if ( a == match.length / 16 - 1 ||
                        a == match.length / 16 + match.length / 8 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 - 1 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 - 1 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 - 1 ||
                        a == match.length / 16 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 + match.length / 8 ) {
                    match[ a ] = (PlayerStats) pool6.get(b4s);
                    b4s++;
                } else {
                    match[ a ] = (PlayerStats) pool7.get(per);
                    per++;
                }
            }

        }
        // players is the same list as getResults(), so it can be cleared only after every entry
        // has been copied into match.
        career.getResults().clear();
        for ( int a = 0; a < match.length; a++ ) {
            career.getResults().add(match[ a ]);
        }

    }

    /**
     * Finds the bracket whose getId equals point, then stores a match for the first pair in the
     * current round with a player not flagged isComputer. playStage reads that match back.
     */
    public static void scheduleNextMatch(int point)
    {
        // dopo aver creato il sorteggio lo si scorre alla ricerca delle prossime partite
        // da giocare (l'utente)
        CareerEntry career = findBracketById(point);
        int stage = career.getTournaments();
        ArrayList players = stage == 0 ? career.getResults()
                : stage == 1 ? career.getMatches() : stage == 2 ? career.getEvents()
                : stage == 3 ? career.getAwards() : stage == 4 ? career.getSponsors() : career.getRivals();
        Iterator list = players.iterator();
        while ( list.hasNext() ) {
            PlayerStats ps1 = (PlayerStats) list.next();
            PlayerStats ps2 = (PlayerStats) list.next();
            if ( !ps1.isComputer() || !ps2.isComputer() ) {
                Match m = new Match(ps1, ps2, matchLengthFor(career.getPoints()), career.getSurface());
                Settings.getInstance().setMatch(m);
                break;
            }
        }
    }

    /**
     * Uses the same test as findActiveBracket.
     */
    public static boolean isEnrolledInWeek(int level)
    {
        for ( CareerEntry career : Settings.getInstance().getEvents() ) {
            if ( career.getClassPosition() == level && career.isChampion() ) {
                return true;
            }
        }
        return false;
    }

    public static CareerEntry findBracketById(int id)
    {
        for ( CareerEntry career : Settings.getInstance().getEvents() ) {
            if ( career.getId() == id ) {
                return career;
            }
        }
        return null;
    }

    public static CareerEntry findActiveBracket(int level)
    {
        for ( CareerEntry career : Settings.getInstance().getEvents() ) {
            if ( career.getClassPosition() == level && career.isChampion() ) {
                return career;
            }
        }
        return null;
    }

    public static ArrayList getBracketsByCategory(int level)
    {
        ArrayList list = new ArrayList();
        for ( CareerEntry career : Settings.getInstance().getEvents() ) {
            if ( career.getClassPosition() == level ) {
                list.add(career);
            }
        }
        // A CareerEntry instance is used as the comparator. This order decides which tourney gets
        // first pick in fillFirstRound.
        Collections.sort(list, new CareerEntry());
        return list;
    }

    public static void lockBrackets(int level)
    {
        for ( CareerEntry career : Settings.getInstance().getEvents() ) {
            if ( career.getClassPosition() == level ) {
                DatabaseAccess.updateEvent(career, true);
            }
        }
    }

    private static int matchLengthFor(int type)
    {
        // Gives 5 only for points level 4 and 3 for every other level. The same value is used when
        // the match is simulated and when it is scheduled.
        return type == 4 ? 5 : 3;
    }


}
