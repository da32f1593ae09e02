/*
 * Scores a tennis match one point at a time by changing a shared MatchStats in place. Callers pass
 * each point's winner (0 or 1) to scorePoint, which routes the point either to tie-break counting
 * or to regular 0/15/30/40/Ad game counting. It then adds won games to the current set's game
 * totals and hands finished sets to onSetWon, which counts sets and detects the match winner.
 * switchServer sets server and receiver after games and at tie-break serving points. After each
 * point that leaves the set open, scorePoint also recomputes the game, break, set and match point
 * counts for the next point.
 */
package com.welvoria.tennissimdemo.gameplay;

import com.welvoria.tennissimdemo.model.GameScore;
import com.welvoria.tennissimdemo.model.MatchState;
import com.welvoria.tennissimdemo.model.MatchStats;

/**
 * This is application game engine - it decides whether the game is won, set is won, where is the next service
 */
public final class GameScorer {

    /**
     * Counts a won set for its winner and checks whether the match is won
     *
     * @param matchStats Full match statistics
     * @return True if the match is won; otherwise the next set becomes the current one
     */
    private static boolean onSetWon(final MatchStats matchStats) {
        // currentSet is 1-based, so the set just finished sits at index currentSet - 1, and its
        // recorded set winner decides whose set tally grows.
        int currentSet = matchStats.getCurrentSet();
        if (matchStats.getSets()[currentSet - 1].getSetWinner() == 0) {
            matchStats.setPlayer0SetsWon(matchStats.getPlayer0SetsWon() + 1);
        } else {
            matchStats.setPlayer1SetsWon(matchStats.getPlayer1SetsWon() + 1);
        }
        // A three-set array means best of three (2 sets to win); any other length is treated as
        // best of five (3 sets to win).
        final int setsToWin;
        if (matchStats.getSets().length == 3) {
            setsToWin = 2;
        } else {
            setsToWin = 3;
        }
        // Example: in best of three, player 1 on 1 set wins this set, reaches 2, so matchWinner
        // becomes 1 and true is returned.
        boolean isMatchWon = false;
        if (matchStats.getPlayer0SetsWon() == setsToWin) {
            matchStats.setMatchWinner(0);
            isMatchWon = true;
        }
        if (matchStats.getPlayer1SetsWon() == setsToWin) {
            matchStats.setMatchWinner(1);
            isMatchWon = true;
        }
        // currentSet advances only while the match continues, so after a match win it still points
        // at the deciding set.
        if (!isMatchWon) {
            currentSet++;
            matchStats.setCurrentSet(currentSet);
        }
        return isMatchWon;
    }

    /**
     * Indicate there was point in set the sets and games are counted and advised wether the match is won
     *
     * @param matchStats     Full match statistics complete, regarding all the points to current moment
     * @param pointdWonByWho 0 or 1, the player who won the point
     * @return True if the match is won, false when the match continues
     */
    public static boolean scorePoint(final MatchStats matchStats, final int pointdWonByWho) {
        boolean isSetWon = false;
        final int currentSet = matchStats.getCurrentSet();
        // The last point winner is recorded before anything else changes, even on the point that
        // ends the match.
        matchStats.setLastPointWinner(pointdWonByWho);

        // All four counters are cleared on every point, so only the situations found below for the
        // new score remain; a score with no game point leaves them all at zero.
        matchStats.setGamePoints(0);
        matchStats.setBreakPoints(0);
        matchStats.setSetPoints(0);
        matchStats.setMatchPoints(0);
        // A currentSet of 0 or one past the array length makes this index throw
        // ArrayIndexOutOfBoundsException.
        final int currentSetIndex = currentSet - 1;

        final MatchState setState = matchStats.getSets()[currentSetIndex];

        boolean theGameWon = false;
        if (setState.isTieBreak()) {
            // that means we are at 6:6 in set
            final int player0Score = setState.getTieBreakScore().getPlayer0Points();
            final int player1Score = setState.getTieBreakScore().getPlayer1Points();
            final int totalGamesInTie = player0Score + player1Score;
            // switchServer is called when the number of points already played is even (0, 2, 4,
            // ...) and skipped when it is odd; for example it is called with 4 played and skipped
            // with 3.
            if (totalGamesInTie == 0) {
                GameScorer.switchServer(matchStats);
            } else if (totalGamesInTie % 2 == 0) {
                GameScorer.switchServer(matchStats);
            }
            if (pointdWonByWho == 0) {
                setState.getTieBreakScore().setPlayer0Points(player0Score + 1);
                // A tie break is won at 7 or more with a lead of at least two: from 6:5 the point
                // gives 7:5 and wins, while from 6:6 it gives 7:6 and play continues.
                if (player0Score + 1 > 6 && player0Score + 1 - player1Score > 1) {
                    theGameWon = true;
                    // The winner's games are set to 7, giving 7:6 on the set; the tie-break points
                    // are reset after the set is closed, but the tie-break winner is kept.
                    setState.setPlayer0Games(7);
                    setState.finishSet();
                    setState.setSetWinner(0);
                    setState.getTieBreakScore().resetTieBreak();
                    setState.getTieBreakScore().setTieBreakWinner(0);
                    setState.getGameScore().resetGame();
                }
            }
            if (pointdWonByWho == 1) {
                setState.getTieBreakScore().setPlayer1Points(player1Score + 1);
                // Mirrors player 0's check: for example, 7:6 for player 1 becomes 8:6 and wins.
                if (player1Score + 1 > 6 && player1Score + 1 - player0Score > 1) {
                    theGameWon = true;
                    setState.setPlayer1Games(7);
                    setState.finishSet();
                    setState.setSetWinner(1);
                    setState.getTieBreakScore().resetTieBreak();
                    setState.getTieBreakScore().setTieBreakWinner(1);
                    setState.getGameScore().resetGame();
                }
            }

            // A finished tie break ends the set, so no set or match points are computed for it.
            // The player who received the tie break's first point serves the next set.
            if (theGameWon) {
                // Integer division pairs up the points played before the winning one: 6 played
                // gives 3, which is odd, so switchServer is called once more; onSetWon's result
                // then becomes scorePoint's result.
                if (totalGamesInTie / 2 % 2 == 1) {
                    GameScorer.switchServer(matchStats);
                }
                return GameScorer.onSetWon(matchStats);
            }

            // check whether it is a set point in the tie break
            final boolean isSetPoint;
            final boolean isPlayer0SetPoint;
            // Player 0 has a set point when leading 6 to at most 5, or when at 7 or more and
            // ahead; the count is the lead, so 6:3 gives 3 set points and 8:7 gives 1.
            if (setState.getTieBreakScore().getPlayer0Points() == 6 && setState.getTieBreakScore().getPlayer1Points() <= 5
                    || setState.getTieBreakScore().getPlayer0Points() > 6
                    && setState.getTieBreakScore().getPlayer0Points() > setState.getTieBreakScore().getPlayer1Points()) {
                matchStats.setSetPoints(setState.getTieBreakScore().getPlayer0Points()
                        - setState.getTieBreakScore().getPlayer1Points());
                isSetPoint = true;
                isPlayer0SetPoint = true;
            } else if (setState.getTieBreakScore().getPlayer1Points() == 6 && setState.getTieBreakScore().getPlayer0Points() <= 5
                    || setState.getTieBreakScore().getPlayer1Points() > 6
                    && setState.getTieBreakScore().getPlayer1Points() > setState.getTieBreakScore().getPlayer0Points()) {
                // The same rule applies to player 1, checked only when player 0 has none; at equal
                // scores such as 6:6 neither branch applies and set points stay zero.
                matchStats.setSetPoints(setState.getTieBreakScore().getPlayer1Points()
                        - setState.getTieBreakScore().getPlayer0Points());
                isSetPoint = true;
                isPlayer0SetPoint = false;
            } else {
                isSetPoint = false;
                isPlayer0SetPoint = false;
            }
            // check ending match (2 or 3 sets)
            if (isSetPoint) {
                // Sets needed to win, chosen by array length as in onSetWon.
                final int setMatchNo;
                if (matchStats.getSets().length == 3) {
                    setMatchNo = 2; // 2 sets to win
                } else {
                    setMatchNo = 3;
                }
                // A set point becomes a match point when its holder already has one set fewer than
                // needed, for example 1 set in best of three; match points then equal set points.
                // Returning false here gives the same result as falling through to the end.
                if (matchStats.getPlayer0SetsWon() == setMatchNo - 1 && isPlayer0SetPoint || matchStats
                        .getPlayer1SetsWon() == setMatchNo - 1 && !isPlayer0SetPoint) {
                    matchStats.setMatchPoints(matchStats.getSetPoints());
                    return false;
                }
            }
        } else {
            //That means we are not at 6:6 in set
            final GameScore score = setState.getGameScore();
            // Game scores are the strings "0", "15", "30", "40" and "Ad"; both are read before
            // either changes, so every check below sees the score from before this point.
            final String player0Score = score.getPlayer0Score();
            final String player1Score = score.getPlayer1Score();

            // We must discover a game, then increment ;)
            // Game won by 0
            if (pointdWonByWho == 0) {
                if (player0Score.equals("0")) {
                    score.setPlayer0Score("15");
                } else if (player0Score.equals("15")) {
                    score.setPlayer0Score("30");
                } else if (player0Score.equals("30")) {
                    score.setPlayer0Score("40");
                } else if (player0Score.equals("40")) {
                    // From 40, the point wins the game against 0, 15 or 30, gives advantage at
                    // 40:40, and against the opponent's Ad brings the score back to 40:40.
                    if (player1Score.equals("0") || player1Score.equals("15") || player1Score.equals("30")) {
                        theGameWon = true;
                    } else if (player1Score.equals("40")) {
                        score.setPlayer0Score("Ad");
                    } else if (player1Score.equals("Ad")) {
                        score.setPlayer1Score("40");
                    }
                } else if (player0Score.equals("Ad")) {
                    theGameWon = true;
                }

                // A won game records its winner; both scores are then set back to "0" after
                // resetGame.
                if (theGameWon) {
                    score.setGameWinner(0);
                    score.resetGame();
                    score.setPlayer0Score("0");
                    score.setPlayer1Score("0");
                }
            }
            // Game won by 1
            if (pointdWonByWho == 1) {
                // Player 1's ladder mirrors player 0's with the roles swapped; for example, player
                // 1 on Ad who wins the point wins the game.
                if (player1Score.equals("0")) {
                    score.setPlayer1Score("15");
                } else if (player1Score.equals("15")) {
                    score.setPlayer1Score("30");
                } else if (player1Score.equals("30")) {
                    score.setPlayer1Score("40");
                } else if (player1Score.equals("40")) {
                    if (player0Score.equals("0") || player0Score.equals("15") || player0Score.equals("30")) {
                        theGameWon = true;
                    } else if (player0Score.equals("40")) {
                        score.setPlayer1Score("Ad");
                    } else if (player0Score.equals("Ad")) {
                        score.setPlayer0Score("40");
                    }
                } else if (player1Score.equals("Ad")) {
                    theGameWon = true;
                }

                if (theGameWon) {
                    score.setGameWinner(1);
                    score.resetGame();
                    score.setPlayer0Score("0");
                    score.setPlayer1Score("0");
                }
            }

            // in case game won
            if (theGameWon) {

                // switchServer runs for every won game, including one that ends the set, before
                // the games are counted.
                GameScorer.switchServer(matchStats);

                // check set state
                int player0SetScore = setState.getPlayer0Games();
                int player1SetScore = setState.getPlayer1Games();

                // Increment/Finish the set
                // Set won by 0
                if (pointdWonByWho == 0) {
                    // Set rules: from 5 against 0 to 4, the game gives 6 and the set; 5:5 becomes
                    // 6:5 and play goes on; 5:6 becomes 6:6 and starts the tie break; from 6 (for
                    // example 6:5) the game gives 7 and the set. Below 5, the count simply rises.
                    if (player0SetScore == 5 || player0SetScore == 6) {
                        if (player0SetScore == 5) {
                            if (player1SetScore != 5 && player1SetScore != 6) {
                                player0SetScore++;
                                setState.setSetWinner(0);
                                setState.finishSet();
                                isSetWon = true;
                            } else if (player1SetScore == 5) {
                                player0SetScore++;
                            } else if (player1SetScore == 6) {
                                player0SetScore++;
                                setState.startTieBreak();
                            }
                        } else if (player0SetScore == 6) {
                            player0SetScore++;
                            setState.setSetWinner(0);
                            setState.finishSet();
                            isSetWon = true;
                        }

                    } else {
                        player0SetScore++;
                    }
                    // The count is written back even when the set is finished, so the final score,
                    // such as 6:3 or 7:5, stays on the set.
                    setState.setPlayer0Games(player0SetScore);
                }
                // Set won by 1
                if (pointdWonByWho == 1) {
                    // Player 1's set counting mirrors player 0's.
                    if (player1SetScore == 5 || player1SetScore == 6) {
                        if (player1SetScore == 5) {
                            if (player0SetScore != 5 && player0SetScore != 6) {
                                player1SetScore++;
                                setState.setSetWinner(1);
                                setState.finishSet();
                                isSetWon = true;
                            } else if (player0SetScore == 5) {
                                player1SetScore++;
                            } else if (player0SetScore == 6) {
                                player1SetScore++;
                                setState.startTieBreak();
                            }
                        } else if (player1SetScore == 6) {
                            player1SetScore++;
                            setState.setSetWinner(1);
                            setState.finishSet();
                            isSetWon = true;
                        }

                    } else {
                        player1SetScore++;
                    }
                    setState.setPlayer1Games(player1SetScore);
                }
                // Only a finished set reaches onSetWon; otherwise execution falls through to the
                // final return false.
                if (isSetWon) {
                    return GameScorer.onSetWon(matchStats);
                }

            } else {
                // ADVANTAGE
                boolean isAdvantage = false;
                boolean isPlayer0Advantage = false;

                // With the game still open, the next point's situation is measured from the
                // leader's side: Ad:40 or 40:30 gives 1 game point, 40:15 gives 2 and 40:0 gives
                // 3, while 40:40 and lower scores give none.
                if (score.getPlayer0Score().equals("Ad") && score.getPlayer1Score().equals("40") || score.getPlayer0Score().equals("40")
                        && score.getPlayer1Score().equals("30")) {
                    matchStats.setGamePoints(1);

                    // The same count is stored as break points when the player with the game
                    // points is not getFirstServer(); for example, player 0 at 40:15 with first
                    // server 1 gives 2 break points.
                    if (matchStats.getFirstServer() == 1) matchStats.setBreakPoints(1);
                    isPlayer0Advantage = true;
                    isAdvantage = true;
                } else if (score.getPlayer1Score().equals("Ad") && score.getPlayer0Score().equals("40") || score.getPlayer1Score().equals("40")
                        && score.getPlayer0Score().equals("30")) {
                    matchStats.setGamePoints(1);
                    if (matchStats.getFirstServer() == 0) matchStats.setBreakPoints(1);
                    isPlayer0Advantage = false;
                    isAdvantage = true;
                } else if (score.getPlayer0Score().equals("40") && score.getPlayer1Score().equals("15")) {
                    isAdvantage = true;
                    isPlayer0Advantage = true;
                    matchStats.setGamePoints(2);
                    if (matchStats.getFirstServer() == 1) matchStats.setBreakPoints(2);
                } else if (score.getPlayer1Score().equals("40") && score.getPlayer0Score().equals("15")) {
                    isAdvantage = true;
                    isPlayer0Advantage = false;
                    matchStats.setGamePoints(2);
                    if (matchStats.getFirstServer() == 0) matchStats.setBreakPoints(2);
                } else if (score.getPlayer0Score().equals("40") && score.getPlayer1Score().equals("0")) {
                    isAdvantage = true;
                    isPlayer0Advantage = true;
                    matchStats.setGamePoints(3);
                    if (matchStats.getFirstServer() == 1) matchStats.setBreakPoints(3);
                } else if (score.getPlayer1Score().equals("40") && score.getPlayer0Score().equals("0")) {
                    isAdvantage = true;
                    isPlayer0Advantage = false;
                    matchStats.setGamePoints(3);
                    if (matchStats.getFirstServer() == 0) matchStats.setBreakPoints(3);
                } else {
                    // clear
                    isAdvantage = false;
                }

                // Game points become set points only when winning this game would end the set,
                // meaning the leader has 5 games against 0 to 4, or 6 against 5; at 5:5 a game win
                // only gives 6:5, so there are none.
                if (isAdvantage) {
                    // check whether is the decider point
                    if (matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 6
                            && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 5 && isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 4 && isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 3 && isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 2 && isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 1 && isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 0 && isPlayer0Advantage ||

                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 6
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 5 && !isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 4 && !isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 3 && !isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 2 && !isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 1 && !isPlayer0Advantage ||
                            matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer1Games() == 5
                                    && matchStats.getSets()[matchStats.getCurrentSet() - 1].getPlayer0Games() == 0 && !isPlayer0Advantage
                            ) {

                        matchStats.setSetPoints(matchStats.getGamePoints());
                        isAdvantage = true;
                    } else {
                        // Resetting isAdvantage here keeps the match point check below from
                        // running when there is no set point.
                        isAdvantage = false;
                    }
                }

                // Check if the match point is reached (2 or 3 sets)
                if (isAdvantage) {
                    // Sets needed to win, chosen by array length as in onSetWon.
                    final int setMatchNo;
                    if (matchStats.getSets().length == 3) {
                        setMatchNo = 2; // 2 sets to win
                    } else {
                        setMatchNo = 3;
                    }
                    // Match points equal set points when the holder is one set short of winning;
                    // for example, player 1 on 2 sets in best of five, leading 5:4 in games at
                    // 40:0, gets 3 match points.
                    if (matchStats.getPlayer0SetsWon() == setMatchNo - 1 && isPlayer0Advantage || matchStats
                            .getPlayer1SetsWon() == setMatchNo - 1 && !isPlayer0Advantage) {
                        matchStats.setMatchPoints(matchStats.getSetPoints());
                    }
                }
            }

        }

        // Points that do not finish a set end here, so the match continues.
        return false;
    }

    /**
     * Passes the service to the other player
     */
    private static void switchServer(final MatchStats matchStats) {
        // The new server comes from getFirstServer(), not from the current server: first server 0
        // gives server 1 and receiver 0, and any other value gives server 0 and receiver 1.
        if (matchStats.getFirstServer() == 0) {
            matchStats.setServer(1);
            matchStats.setReceiver(0);
        } else {
            matchStats.setServer(0);
            matchStats.setReceiver(1);
        }
    }


}
