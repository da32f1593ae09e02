/*
 * Simulates a single tennis point and feeds the result into match scoring and statistics.
 * playPoint first picks a serve outcome from weighted odds that depend on the format. If there is
 * no ace or double fault, it picks a rally matchup from a second weighted table, and playRally
 * rolls the winner; resolveRally can then log a clean winner, an unforced error or a reset to the
 * shared point result. Positive modifiers throughout favor player A (side 0) and negative ones
 * player B, so adjustments made for a human B carry mirrored signs. When at least one player is
 * human, each point also adjusts the match's target score and writes to the stats and to the
 * point-result and score-detail objects from the Settings singleton; with two computers only the
 * pointWonByHuman flag, the scoring call and the finished flag are touched. playPointSimple skips
 * the simulation and awards the point directly.
 */
package com.welvoria.tennissimdemo.scoring;

import com.welvoria.tennissimdemo.gameplay.GameScorer;
import com.welvoria.tennissimdemo.model.Match;
import com.welvoria.tennissimdemo.model.MatchStats;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Holds only static methods and keeps nothing between calls; all state lives in the passed Match,
 * its MatchStats and the Settings singleton.
 */
public final class PointSimulator {
    /**
     * Rolls a rally between side 0 and side 1 and returns 0 or 1; every call site passes player
     * A's values as the attacker and B's as the defender, with each player's level as the power
     * argument. The record flag decides whether resolveRally also logs how the rally ended.
     */
    private static int playRally(int startChance, int shotModifier, int attackerSkill, int attackerPower, int defenderRating,
                                 int defenderPower, int shotType, boolean record, String nameA,
                                 String nameB, MatchStats stats) {

        int baseChance = startChance;
        int defenderSkill = defenderRating;
        int adjustedAttackerSkill;

        // For net shots (types 4 and 5) both sides' raw ratings are scaled by the same formula:
        // the rating plus 75% and 30% of it (each truncated) plus twice the power argument. For
        // example, rating 40 with power 10 gives 40 + 30 + 12 + 20 = 102; other shot types keep
        // the composite ratings built in playPoint.
        if (shotType == 4 || shotType == 5) {
            adjustedAttackerSkill = attackerSkill + attackerSkill * 75 / 100 + attackerSkill * 30 / 100 + attackerPower * 2;
        } else {
            adjustedAttackerSkill = attackerSkill;
        }

        if (shotType == 4 || shotType == 5) {
            defenderSkill = defenderSkill + defenderSkill * 75 / 100 + defenderSkill * 30 / 100 + defenderPower * 2;
        }

        // The difference maps to a bonus between -9 and +9 in widening bands, e.g. 10 gives +4,
        // -10 gives -4 and 45 gives +9.
        int skillDiff = adjustedAttackerSkill - defenderSkill;

        int chanceBonus;
        if (skillDiff >= 40) {
            chanceBonus = 9;
        } else if (skillDiff >= 30) {
            chanceBonus = 8;
        } else if (skillDiff >= 20) {
            chanceBonus = 7;
        } else if (skillDiff >= 16) {
            chanceBonus = 6;
        } else if (skillDiff >= 12) {
            chanceBonus = 5;
        } else if (skillDiff >= 8) {
            chanceBonus = 4;
        } else if (skillDiff >= 5) {
            chanceBonus = 3;
        } else if (skillDiff >= 3) {
            chanceBonus = 2;
        } else if (skillDiff >= 2) {
            chanceBonus = 1;
        } else if (skillDiff <= 0) {
            if (skillDiff == 0) {
                chanceBonus = 0;
            } else if (skillDiff >= -1) {
                chanceBonus = 0;
            } else if (skillDiff >= -2) {
                chanceBonus = -1;
            } else if (skillDiff >= -4) {
                chanceBonus = -2;
            } else if (skillDiff >= -7) {
                chanceBonus = -3;
            } else if (skillDiff >= -11) {
                chanceBonus = -4;
            } else if (skillDiff >= -15) {
                chanceBonus = -5;
            } else if (skillDiff >= -19) {
                chanceBonus = -6;
            } else if (skillDiff >= -29) {
                chanceBonus = -7;
            } else if (skillDiff >= -39) {
                chanceBonus = -8;
            } else {
                chanceBonus = -9;
            }
        } else {
            // Reached only for a difference of exactly 1, which like 0 and -1 earns no bonus.
            chanceBonus = 0;
        }

        // baseChance already carries playPoint's strategy, rating and serve-bonus adjustments;
        // shotModifier is the per-matchup difficulty, serve-mode and court adjustment.
        int finalChance = baseChance + chanceBonus + shotModifier;
        int winnerId;

        int roll = (int)(Math.random() * 100) + 1;
        // Side 0 wins when the 1..100 roll is at most finalChance + 50, so finalChance 5 gives a
        // 55% chance; 50 or more makes side 0 certain to win and -50 or less makes side 1 certain.
        // With record false, resolveRally is skipped entirely.
        if (roll <= finalChance + 50) {
            winnerId = 0;
            if (record) {
                resolveRally(shotType, adjustedAttackerSkill, attackerPower, defenderSkill, defenderPower, 0, nameA, nameB, stats);
            }
        } else {
            winnerId = 1;
            if (record) {
                resolveRally(shotType, adjustedAttackerSkill, attackerPower, defenderSkill, defenderPower, 1, nameA, nameB, stats);
            }
        }

        return winnerId;
    }

    /**
     * Decides whether a finished rally is logged as a clean winner for winnerId, an unforced error
     * by the other side, or neither. skill1/power1 belong to side 0 and skill2/power2 to side 1 as
     * playRally passes them; for types 4 and 5 the skills arrive already scaled.
     */
    private static void resolveRally(int shotType, int skill1, int power1, int skill2, int power2,
                                     int winnerId, String nameA, String nameB, MatchStats stats) {
        int loserScore = 0;
        int winnerScore = 0;

        // Each side's skill is measured against a bar that rises with its own power: bar = 2.05 ×
        // baseline + 2 × power, where baseline = 27.5 + 2.5 × power. With power 10 the baseline is
        // 52.5 and the bar 127.625, so skill 140 leaves a margin of 12.375 and scores +4.
        for (int side = 0; side < 2; ++side) {
            int tempSkill;
            int tempPower;
            if (side == 0) {
                tempPower = power1;
                tempSkill = skill1;
            } else {
                tempPower = power2;
                tempSkill = skill2;
            }

            double baseline = 27.5D + tempPower * 5 / 2.0D;
            double skillMargin = tempSkill - (baseline * 0.3D + (0.75D * baseline + baseline) + tempPower * 2);

            // Scores run from -10 to +10; every margin from -1 up to just below 2, fractions such
            // as 0.5 included, scores 0.
            int score = 0;
            if (skillMargin >= 20.0D) {
                score += 10;
            } else if (skillMargin >= 13.0D) {
                score += 7;
            } else if (skillMargin >= 8.0D) {
                score += 4;
            } else if (skillMargin >= 4.0D) {
                score += 2;
            } else if (skillMargin >= 2.0D) {
                ++score;
            } else if (skillMargin >= 1.0D) {
                score += 0;
            } else if (skillMargin == 0.0D) {
                score += 0;
            } else if (skillMargin >= -1.0D) {
                score += 0;
            } else if (skillMargin >= -3.0D) {
                --score;
            } else if (skillMargin >= -7.0D) {
                score += -2;
            } else if (skillMargin >= -12.0D) {
                score += -4;
            } else if (skillMargin >= -19.0D) {
                score += -7;
            } else {
                score += -10;
            }

            // loserScore always collects side 0's score and winnerScore side 1's, whatever
            // winnerId is.
            if (side == 0) {
                loserScore += score;
            } else {
                winnerScore += score;
            }
        }

        // The winner's own score raises the clean-winner weight and the loser's score lowers the
        // error weight. Because scores stay within ±10, successWeight ranges 17..37 and failWeight
        // 13..33, so neither weight can go negative.
        int successWeight;
        int failWeight;
        if (winnerId == 0) {
            successWeight = 27 + loserScore;
            failWeight = 23 - winnerScore;
        } else {
            successWeight = 27 + winnerScore;
            failWeight = 23 - loserScore;
        }

        Settings gameSettings = Settings.getInstance();
        // otherSide is the losing side. Swapping the names when side 0 wins means that in both
        // cases nameB holds the winner's name and nameA the loser's.
        int otherSide = 0;
        if (winnerId == 0) {
            otherSide = 1;
            String swap = nameB;
            nameB = nameA;
            nameA = swap;
        }

        // The extra 50 units record nothing and reset the point result. Example: winnerId 1, side
        // 0 scoring 4 and side 1 scoring -2 gives success 25 and fail 19 out of 94, so rolls 1..25
        // log a winner, 26..44 an unforced error by side 0, and 45..94 a reset.
        int totalWeight = successWeight + failWeight + 50;
        int roll = (int)(Math.random() * totalWeight) + 1;

        // A winner entry carries true, the winning side and its name; an error entry carries
        // false, the losing side and its name.
        if (roll <= successWeight) {
            stats.recordWinner(winnerId);
            gameSettings.getPointResult().record(shotType, true, winnerId, nameB);
        } else if (roll <= successWeight + failWeight) {
            stats.recordUnforcedError(otherSide);
            gameSettings.getPointResult().record(shotType, false, otherSide, nameA);
        } else {
            gameSettings.getPointResult().reset();
        }
    }

    /**
     * Simulates one point and returns GameScorer.scorePoint's result, which also becomes the
     * match's finished flag. Stats and the target score are updated only while at least one player
     * is human.
     */
    public static boolean playPoint(Match match, int strategy) {
        PlayerStats playerA = match.getPlayerA();
        PlayerStats playerB = match.getPlayerB();
        // record gates every stats, point-result and score-detail write below. strategyMod
        // accumulates a signed adjustment that later becomes the rally chance, with positive
        // values favoring player A.
        boolean record = false;
        int strategyMod = 0;

        // Recording and target-score bookkeeping are skipped only when both players are computers.
        if (!playerA.isComputer() || !playerB.isComputer()) {
            record = true;
            // The target score is capped at 200 for five-set matches and 110 otherwise; the same
            // cap is applied again after the +30 bump further down.
            int maxPoints;
            if (match.getSets() == 5) {
                maxPoints = 200;
            } else {
                maxPoints = 110;
            }

            // The band pointType falls in nudges the odds for the human. For a human A: below 10
            // gives -2, 10..19 gives -1, 20..79 nothing and 80 or more +1. For a human B the same
            // bands give +2, +1, 0 and -1, which move B's odds by the same amounts. When both
            // players are human, only A's branch runs.
            int pointType = Dice.percent(match.getTargetScore(), maxPoints);

            if (!playerA.isComputer()) {
                if (pointType < 10) {
                    strategyMod += -2;
                } else if (pointType >= 20) {
                    if (pointType < 80) {
                        strategyMod += 0;
                    } else {
                        ++strategyMod;
                    }
                } else {
                    --strategyMod;
                }
            } else if (!playerB.isComputer()) {
                if (pointType < 10) {
                    strategyMod += 2;
                } else if (pointType < 20) {
                    strategyMod += 1;
                } else if (pointType < 80) {
                    strategyMod += 0;
                } else {
                    strategyMod += -1;
                }
            }

            // With no target left, strategy is forced to 0 for the rest of this call. That makes
            // the target grow by 1 here and also applies the largest strategy penalty below.
            if (match.getTargetScore() <= 0) {
                strategy = 0;
            }

            // Strategy 3 spends 2, strategy 2 spends 1, strategy 1 spends nothing and any other
            // value adds 1. Only the upper cap is enforced, so a target of 1 with strategy 3 drops
            // to -1, which forces strategy 0 on the next point.
            byte targetDelta;
            if (strategy == 3) {
                targetDelta = -2;
            } else if (strategy == 2) {
                targetDelta = -1;
            } else if (strategy == 1) {
                targetDelta = 0;
            } else {
                targetDelta = 1;
            }

            match.setTargetScore(match.getTargetScore() + targetDelta);
            if (match.getTargetScore() > maxPoints) {
                match.setTargetScore(maxPoints);
            }
        }

        MatchStats stats = match.getStats();
        int forehandA = playerA.getForehand();
        int backhandA = playerA.getBackhand();
        int volleyA = playerA.getVolley();
        int serveA = playerA.getServe();
        int techniqueA = playerA.getTechnique();
        int powerA = playerA.getPower();
        int levelA = playerA.getLevel();
        int forehandB = playerB.getForehand();
        int backhandB = playerB.getBackhand();
        int volleyB = playerB.getVolley();
        int serveB = playerB.getServe();
        int techniqueB = playerB.getTechnique();
        int powerB = playerB.getPower();
        int levelB = playerB.getLevel();
        int format = match.getFormat();
        int positiveRatingA = playerA.getPositiveRating();
        int negativeRatingA = playerA.getNegativeRating();
        int positiveRatingB = playerB.getPositiveRating();
        int negativeRatingB = playerB.getNegativeRating();

        // For a human A, strategy 0 costs 10, 1 costs 3, 2 is neutral and 3 gains 3; values
        // outside 0..3 change nothing. The signs flip for a human B, and with two computers
        // nothing is added.
        if (!playerA.isComputer()) {
            if (strategy == 0) {
                strategyMod -= 10;
            } else if (strategy == 1) {
                strategyMod -= 3;
            } else if (strategy == 2) {
                strategyMod += 0;
            } else if (strategy == 3) {
                strategyMod += 3;
            }
        } else if (!playerB.isComputer()) {
            if (strategy == 0) {
                strategyMod += 10;
            } else if (strategy == 1) {
                strategyMod += 3;
            } else if (strategy == 2) {
                strategyMod += 0;
            } else if (strategy == 3) {
                strategyMod -= 3;
            }
        }

        // A rating equal to the match format moves the odds 3 toward its owner for the positive
        // rating and 3 away for the negative one. The four checks are independent and can cancel
        // each other out.
        if (positiveRatingA == format) {
            strategyMod += 3;
        }

        if (positiveRatingB == format) {
            strategyMod -= 3;
        }

        if (negativeRatingA == format) {
            strategyMod -= 3;
        }

        if (negativeRatingB == format) {
            strategyMod += 3;
        }

        int aceWeight;
        int forcedErrorWeight;
        int serveEfficiency;
        int rallyWeight;
        byte serveBonus = 0;

        // Each format sets the serve-outcome weights, while the double fault keeps a fixed weight
        // of 3 added below. rallyWeight covers a plain rally, serveEfficiency a rally with +8 for
        // the server, and forcedErrorWeight a rally with -2 for the server.
        if (format == 1) {
            aceWeight = 15;
            forcedErrorWeight = 5;
            serveEfficiency = 75;
            rallyWeight = 2;
        } else if (format == 0) {
            aceWeight = 7;
            forcedErrorWeight = 10;
            serveEfficiency = 60;
            rallyWeight = 20;
        } else {
            aceWeight = 11;
            forcedErrorWeight = 5;
            serveEfficiency = 69;
            rallyWeight = 12;
        }

        // Both values are always player A's against player B's; the sign is flipped below when B serves
        int serverSkill;
        int returnerSkill;

        // Each side's skill is twice its level plus one rating. When A serves first, A's serve
        // meets B's technique; otherwise B's serve meets A's technique.
        if (stats.getFirstServer() == 0) {
            serverSkill = serveA + levelA * 2;
            returnerSkill = levelB * 2 + techniqueB;
        } else {
            returnerSkill = levelB * 2 + serveB;
            serverSkill = levelA * 2 + techniqueA;
        }

        // Uses the same banded mapping as playRally (-9..+9), except that a difference of exactly
        // 1 matches no branch here and the bonus stays 0.
        int serveDiff = serverSkill - returnerSkill;
        if (serveDiff >= 40) {
            serveBonus += 9;
        } else if (serveDiff >= 30) {
            serveBonus += 8;
        } else if (serveDiff >= 20) {
            serveBonus += 7;
        } else if (serveDiff >= 16) {
            serveBonus += 6;
        } else if (serveDiff >= 12) {
            serveBonus += 5;
        } else if (serveDiff >= 8) {
            serveBonus += 4;
        } else if (serveDiff >= 5) {
            serveBonus += 3;
        } else if (serveDiff >= 3) {
            serveBonus += 2;
        } else if (serveDiff >= 2) {
            ++serveBonus;
        } else if (serveDiff <= 0) {
            if (serveDiff == 0) {
                serveBonus += 0;
            } else if (serveDiff >= -1) {
                serveBonus += 0;
            } else if (serveDiff >= -2) {
                serveBonus += -1;
            } else if (serveDiff >= -4) {
                serveBonus += -2;
            } else if (serveDiff >= -7) {
                serveBonus += -3;
            } else if (serveDiff >= -11) {
                serveBonus += -4;
            } else if (serveDiff >= -15) {
                serveBonus += -5;
            } else if (serveDiff >= -19) {
                serveBonus += -6;
            } else if (serveDiff >= -29) {
                serveBonus += -7;
            } else if (serveDiff >= -39) {
                serveBonus += -8;
            } else {
                serveBonus += -9;
            }
        }

        Settings settings = Settings.getInstance();

        // Adding the bonus when side 0 serves and subtracting it when side 1 serves makes the ace
        // and efficiency weights grow with the server's edge. aceWeight is floored at 1 so the ace
        // range is never empty; serveEfficiency is not floored, but its smallest format value of
        // 60 minus 9 stays positive.
        if (stats.getFirstServer() == 0) {
            aceWeight += serveBonus;
            serveEfficiency += serveBonus;
            if (aceWeight <= 0) {
                aceWeight = 1;
            }
        } else {
            aceWeight -= serveBonus;
            serveEfficiency -= serveBonus;
            if (aceWeight <= 0) {
                aceWeight = 1;
            }
        }

        // Serve outcome: point to the server, point to the receiver, or a rally with a bonus
        int totalWeight = forcedErrorWeight + (aceWeight + 3 + rallyWeight + serveEfficiency);
        // With format 0 and no serve bonus the total is 100: an ace on 1..7, a double fault on
        // 8..10, a plain rally on 11..30, a rally with +8 for the server on 31..90 and a rally
        // with -2 for the server on 91..100.
        int roll = (int)(Math.random() * totalWeight) + 1;
        int winner;
        byte rallyBonus;

        // Aces and double faults settle the point without a rally. They are logged as type 6 with
        // an empty name, and only when record is set.
        if (roll <= aceWeight) {
            if (record) {
                settings.getPointResult().record(6, true, stats.getFirstServer(), "");
                stats.recordAce(stats.getFirstServer());
            }

            winner = stats.getFirstServer();
            rallyBonus = 0;
        } else if (roll <= aceWeight + 3) {
            if (record) {
                settings.getPointResult().record(6, false, stats.getFirstServer(), "");
                stats.recordDoubleFault(stats.getFirstServer());
            }

            winner = stats.getSecondServer();
            rallyBonus = 0;
        } else if (roll > aceWeight + 3 + rallyWeight) {
            if (roll <= aceWeight + 3 + rallyWeight + serveEfficiency) {
                rallyBonus = 8;
            } else {
                rallyBonus = -2;
            }
            winner = -1;
        } else {
            rallyBonus = 0;
            winner = -1;
        }

        if (winner == -1) {
            int rallyChance;
            // Adding rallyBonus for server 0 and subtracting it for server 1 keeps the rule that
            // positive rallyChance favors side 0.
            if (stats.getFirstServer() == 0) {
                rallyChance = strategyMod + rallyBonus;
            } else {
                rallyChance = strategyMod - rallyBonus;
            }

            int forehandWeight;
            int forehandToBackhandWeight;
            int backhandToForehandWeight;
            int backhandWeight;
            int netWeightA;
            int netWeightB;

            // The six weights choose the matchup: forehand vs forehand, A forehand vs B backhand,
            // A backhand vs B forehand, backhand vs backhand, A's volley vs B's technique, and A's
            // technique vs B's volley. Format 1 gives the two net weights 10 each against 20 per
            // groundstroke weight; format 0 gives 3 against 24.
            if (format == 1) {
                forehandWeight = 20;
                netWeightA = 10;
                backhandToForehandWeight = 20;
                netWeightB = 10;
                forehandToBackhandWeight = 20;
                backhandWeight = 20;
            } else if (format == 0) {
                forehandWeight = 24;
                netWeightA = 3;
                backhandToForehandWeight = 24;
                netWeightB = 3;
                forehandToBackhandWeight = 24;
                backhandWeight = 24;
            } else {
                netWeightB = 6;
                forehandWeight = 22;
                netWeightA = 6;
                backhandToForehandWeight = 22;
                forehandToBackhandWeight = 22;
                backhandWeight = 22;
            }

            int backhandMod;
            int forehandToBackhandMod;
            int backhandToForehandMod;
            int netModB;
            int forehandMod;
            int netModA;

            // The A branch applies whenever A is human; the B branch only when A is a computer
            // and B is human. With two computers, every modifier is 0 and the weights keep their
            // format defaults.
            if (!playerA.isComputer()) {
                int difficulty = settings.getDifficulty();
                int serveMode = settings.getServeMode();
                int courtType = settings.getCourtType();

                // For a human A, difficulty 0 or 2 adds 5 to the two matchups on A's own forehand
                // or backhand respectively and sets those two modifiers to +2 and the other four
                // to -1. Any other difficulty starts every modifier at 0, and serve mode and court
                // type then add to these bases.
                if (difficulty == 0) {
                    forehandWeight += 5;
                    forehandToBackhandWeight += 5;
                    forehandToBackhandMod = 2;
                    netModA = -1;
                    backhandMod = -1;
                    forehandMod = 2;
                    backhandToForehandMod = -1;
                    netModB = -1;
                } else if (difficulty == 2) {
                    backhandToForehandWeight += 5;
                    backhandWeight += 5;
                    forehandToBackhandMod = -1;
                    netModA = -1;
                    backhandMod = 2;
                    forehandMod = -1;
                    backhandToForehandMod = 2;
                    netModB = -1;
                } else {
                    forehandToBackhandMod = 0;
                    netModA = 0;
                    backhandMod = 0;
                    forehandMod = 0;
                    backhandToForehandMod = 0;
                    netModB = 0;
                }

                // Serve mode 0 halves A's net weight, keeping the rounded-up half (3 becomes 2),
                // and trades +1 on the four non-net modifiers for -3 on both net modifiers. Mode 2
                // does the reverse and raises the net weight by half (10 becomes 15).
                if (serveMode == 0) {
                    netWeightA -= netWeightA / 2;
                    ++forehandMod;
                    ++forehandToBackhandMod;
                    ++backhandToForehandMod;
                    ++backhandMod;
                    netModA -= 3;
                    netModB -= 3;
                } else if (serveMode == 2) {
                    netWeightA += netWeightA / 2;
                    --forehandMod;
                    --forehandToBackhandMod;
                    --backhandToForehandMod;
                    --backhandMod;
                    netModA += 3;
                    netModB += 3;
                }

                // Court type 0 adds 5 to the two matchups where B hits a forehand and court type 2
                // to those where B hits a backhand. Each shifts those two modifiers by +2 and the
                // other four by -1.
                if (courtType == 0) {
                    forehandWeight += 5;
                    backhandToForehandWeight += 5;
                    forehandMod += 2;
                    --forehandToBackhandMod;
                    backhandToForehandMod += 2;
                    --backhandMod;
                    --netModA;
                    --netModB;
                } else if (courtType == 2) {
                    forehandToBackhandWeight += 5;
                    backhandWeight += 5;
                    --forehandMod;
                    forehandToBackhandMod += 2;
                    --backhandToForehandMod;
                    backhandMod += 2;
                    --netModA;
                    --netModB;
                }
            } else if (!playerB.isComputer()) {
                // Applies the same rules from B's side: difficulty boosts B's own forehand (0) or
                // backhand (2) matchups, court type boosts the matchups on A's forehand (0) or
                // backhand (2), and serve mode changes B's net weight. Every modifier shift has
                // the opposite sign, so it helps B as much as the A branch helps A.
                int difficulty = settings.getDifficulty();
                int serveMode = settings.getServeMode();
                int courtType = settings.getCourtType();

                if (difficulty == 0) {
                    backhandToForehandWeight += 5;
                    forehandWeight += 5;
                    forehandToBackhandMod = 1;
                    netModA = 1;
                    backhandMod = 1;
                    forehandMod = -2;
                    backhandToForehandMod = -2;
                    netModB = 1;
                } else if (difficulty == 2) {
                    backhandWeight += 5;
                    forehandToBackhandWeight += 5;
                    forehandToBackhandMod = -2;
                    netModA = 1;
                    backhandMod = -2;
                    forehandMod = 1;
                    backhandToForehandMod = 1;
                    netModB = 1;
                } else {
                    forehandToBackhandMod = 0;
                    netModA = 0;
                    backhandMod = 0;
                    forehandMod = 0;
                    backhandToForehandMod = 0;
                    netModB = 0;
                }

                if (serveMode == 0) {
                    netWeightB -= netWeightB / 2;
                    --forehandMod;
                    --forehandToBackhandMod;
                    --backhandToForehandMod;
                    --backhandMod;
                    netModA += 3;
                    netModB += 3;
                } else if (serveMode == 2) {
                    netWeightB += netWeightB / 2;
                    ++forehandMod;
                    ++forehandToBackhandMod;
                    ++backhandToForehandMod;
                    ++backhandMod;
                    netModA -= 3;
                    netModB -= 3;
                }

                if (courtType == 0) {
                    forehandWeight += 5;
                    forehandToBackhandWeight += 5;
                    forehandMod -= 2;
                    forehandToBackhandMod -= 2;
                    ++backhandToForehandMod;
                    ++backhandMod;
                    ++netModA;
                    ++netModB;
                } else if (courtType == 2) {
                    backhandToForehandWeight += 5;
                    backhandWeight += 5;
                    ++forehandMod;
                    ++forehandToBackhandMod;
                    backhandToForehandMod -= 2;
                    backhandMod -= 2;
                    ++netModA;
                    ++netModB;
                }
            } else {
                backhandToForehandMod = 0;
                forehandMod = 0;
                netModB = 0;
                backhandMod = 0;
                netModA = 0;
                forehandToBackhandMod = 0;
            }

            // Each side's net weight gains a volley bonus of 0, 2, 4 or 10, using volley
            // thresholds that rise with level; levels above 17 share the last set. For example,
            // level 10 with volley 55 falls in the 51..60 band and adds 4.
            for (int side = 0; side < 2; ++side) {
                int volley;
                int level;
                if (side == 0) {
                    level = levelA;
                    volley = volleyA;
                } else {
                    level = levelB;
                    volley = volleyB;
                }

                int volleyBonus = 0;
                if (level <= 5) {
                    if (volley <= 33) {
                        volleyBonus += 0;
                    } else if (volley <= 36) {
                        volleyBonus += 2;
                    } else if (volley <= 40) {
                        volleyBonus += 4;
                    } else {
                        volleyBonus += 10;
                    }
                } else if (level <= 8) {
                    if (volley <= 40) {
                        volleyBonus += 0;
                    } else if (volley <= 45) {
                        volleyBonus += 2;
                    } else if (volley <= 49) {
                        volleyBonus += 4;
                    } else {
                        volleyBonus += 10;
                    }
                } else if (level <= 11) {
                    if (volley <= 40) {
                        volleyBonus += 0;
                    } else if (volley <= 50) {
                        volleyBonus += 2;
                    } else if (volley <= 60) {
                        volleyBonus += 4;
                    } else {
                        volleyBonus += 10;
                    }
                } else if (level <= 14) {
                    if (volley <= 50) {
                        volleyBonus += 0;
                    } else if (volley <= 60) {
                        volleyBonus += 2;
                    } else if (volley <= 68) {
                        volleyBonus += 4;
                    } else {
                        volleyBonus += 10;
                    }
                } else if (level <= 17) {
                    if (volley <= 60) {
                        volleyBonus += 0;
                    } else if (volley <= 66) {
                        volleyBonus += 2;
                    } else if (volley <= 71) {
                        volleyBonus += 4;
                    } else {
                        volleyBonus += 10;
                    }
                } else if (volley <= 65) {
                    volleyBonus += 0;
                } else if (volley <= 70) {
                    volleyBonus += 2;
                } else if (volley <= 80) {
                    volleyBonus += 4;
                } else {
                    volleyBonus += 10;
                }

                if (side == 0) {
                    netWeightA += volleyBonus;
                } else {
                    netWeightB += volleyBonus;
                }
            }

            // The six weights are laid end to end in the order above, and the roll picks the range
            // it lands in. With two computers in format 0 and no volley bonuses, each groundstroke
            // range is 24 wide and each net range 3, out of 102.
            totalWeight = forehandWeight + forehandToBackhandWeight + backhandToForehandWeight + backhandWeight + netWeightA + netWeightB;
            roll = (int)(Math.random() * totalWeight) + 1;

            // Each groundstroke matchup passes one composite rating per side: 75% of power plus
            // the stroke plus 30% of technique plus twice the level, with truncating division. For
            // power 40, forehand 50, technique 20 and level 10 that is 30 + 50 + 6 + 20 = 106. The
            // shot-type codes follow the range order as 0, 1, 3, 2.
            if (roll <= forehandWeight) {
                winner = playRally(rallyChance, forehandMod, powerA * 75 / 100 + forehandA + techniqueA * 30 / 100 + levelA * 2,
                        levelA, powerB * 75 / 100 + forehandB + techniqueB * 30 / 100 + levelB * 2, levelB, 0, record, playerA.getSurname(), playerB.getSurname(), stats);
            } else if (roll <= forehandWeight + forehandToBackhandWeight) {
                winner = playRally(rallyChance, forehandToBackhandMod, powerA * 75 / 100 + forehandA + techniqueA * 30 / 100 + levelA * 2,
                        levelA, powerB * 75 / 100 + backhandB + techniqueB * 30 / 100 + levelB * 2, levelB, 1, record, playerA.getSurname(), playerB.getSurname(), stats);
            } else if (roll <= forehandWeight + forehandToBackhandWeight + backhandToForehandWeight) {
                winner = playRally(rallyChance, backhandToForehandMod, powerA * 75 / 100 + backhandA + techniqueA * 30 / 100 + levelA * 2,
                        levelA, powerB * 75 / 100 + forehandB + techniqueB * 30 / 100 + levelB * 2, levelB, 3, record, playerA.getSurname(), playerB.getSurname(), stats);
            } else if (roll <= forehandWeight + forehandToBackhandWeight + backhandToForehandWeight + backhandWeight) {
                winner = playRally(rallyChance, backhandMod, powerA * 75 / 100 + backhandA + techniqueA * 30 / 100 + levelA * 2,
                        levelA, powerB * 75 / 100 + backhandB + techniqueB * 30 / 100 + levelB * 2, levelB, 2, record, playerA.getSurname(), playerB.getSurname(), stats);
            } else if (roll <= forehandWeight + forehandToBackhandWeight + backhandToForehandWeight + backhandWeight + netWeightA) {
                // Net matchups pass raw volley and technique ratings, which playRally scales for
                // types 4 and 5. recordReturn is called for the side whose net weight was drawn,
                // and recordNetPoint only when that side won.
                winner = playRally(rallyChance, netModA, volleyA, levelA, techniqueB, levelB, 4, record, playerA.getSurname(), playerB.getSurname(), stats);
                if (record) {
                    stats.recordReturn(0);
                    if (winner == 0) {
                        stats.recordNetPoint(0);
                    }
                }
            } else {
                winner = playRally(rallyChance, netModB, techniqueA, levelA, volleyB, levelB, 5, record, playerA.getSurname(), playerB.getSurname(), stats);
                if (record) {
                    stats.recordReturn(1);
                    if (winner == 1) {
                        stats.recordNetPoint(1);
                    }
                }
            }
        }

        // Every recorded point, whether or not a rally was played, passes the winner to
        // recordPassing and the first server to recordSmash; recordVolley runs only when the first
        // server won.
        if (record) {
            stats.recordPassing(winner);
            stats.recordSmash(stats.getFirstServer());
            if (winner == stats.getFirstServer()) {
                stats.recordVolley(winner);
            }

            // While getBreakPoints is positive, the receiver gets recordBreakPoint, and gets
            // recordForcedError only if the receiver won.
            if (stats.getBreakPoints() > 0) {
                if (stats.getFirstServer() == 0) {
                    stats.recordBreakPoint(1);
                    if (winner == 1) {
                        stats.recordForcedError(1);
                    }
                } else {
                    stats.recordBreakPoint(0);
                    if (winner == 0) {
                        stats.recordForcedError(0);
                    }
                }
            }
        }

        // The stats pointWonByHuman flag ends up true exactly when (winner == 0) differs from whether
        // player A is a computer. It is set before GameScorer.scorePoint runs.
        if (winner == 0) {
            if (!match.getPlayerA().isComputer()) {
                stats.setPointWonByHuman(true);
            } else {
                stats.setPointWonByHuman(false);
            }
        } else if (match.getPlayerA().isComputer()) {
            stats.setPointWonByHuman(true);
        } else {
            stats.setPointWonByHuman(false);
        }

        // Scoring runs after the pointWonByHuman flag is set and before the target bump and
        // pressure checks, which read the set and game state that scorePoint leaves behind.
        boolean result = GameScorer.scorePoint(stats, winner);

        if (record) {
            // getCurrentSet() is 1-based here. When scoring leaves the current set's game counts
            // at 0 and both score strings at "0", the target gets +30, capped at the same 200/110
            // limit.
            if (stats.getSets()[stats.getCurrentSet() - 1].getPlayer0Games() == 0 &&
                    stats.getSets()[stats.getCurrentSet() - 1].getPlayer1Games() == 0 &&
                    stats.getSets()[stats.getCurrentSet() - 1].getGameScore().getPlayer0Score().equals("0") &&
                    stats.getSets()[stats.getCurrentSet() - 1].getGameScore().getPlayer1Score().equals("0") &&
                    (!playerA.isComputer() || !playerB.isComputer())) {

                match.setTargetScore(match.getTargetScore() + 30);
                int maxTarget;
                if (match.getSets() == 5) {
                    maxTarget = 200;
                } else {
                    maxTarget = 110;
                }

                if (match.getTargetScore() > maxTarget) {
                    match.setTargetScore(maxTarget);
                }
            }

            int pressureType;
            int pressureCount;
            // Later checks override earlier ones: match points outrank set points, and set points
            // outrank break points. pressureType stays -1 with count 0 when none apply.
            if (stats.getBreakPoints() > 0) {
                pressureType = 0;
                pressureCount = stats.getBreakPoints();
            } else {
                pressureCount = 0;
                pressureType = -1;
            }

            if (stats.getSetPoints() > 0) {
                pressureType = 1;
                pressureCount = stats.getSetPoints();
            }

            if (stats.getMatchPoints() > 0) {
                pressureType = 2;
                pressureCount = stats.getMatchPoints();
            }

            // The type code and count reach the shared score detail only on recorded points; a
            // point between two computers leaves it untouched.
            settings.getScoreDetail().update(pressureType, pressureCount);
        }

        match.setFinished(result);
        return result;
    }

    /**
     * Awards a point without simulating it: returnerScores true passes 0 to scorePoint and false
     * passes 1, and no record* calls are made. When at least one player is human, the target score
     * moves on a simpler schedule than in playPoint, and the same +30 bump follows scoring.
     */
    public static boolean playPointSimple(Match match, int strategy, boolean returnerScores) {
        PlayerStats playerA = match.getPlayerA();
        PlayerStats playerB = match.getPlayerB();

        if (!playerA.isComputer() || !playerB.isComputer()) {
            if (match.getTargetScore() <= 0) {
                strategy = 0;
            }

            // Only strategy 2 spends target (-1); every other value, including the forced 0, adds
            // 1. As in playPoint, only the upper cap is enforced.
            byte scoreBonus;
            if (strategy == 2) {
                scoreBonus = -1;
            } else {
                scoreBonus = 1;
            }

            match.setTargetScore(match.getTargetScore() + scoreBonus);

            int maxPoints;
            if (match.getSets() == 5) {
                maxPoints = 200;
            } else {
                maxPoints = 110;
            }

            if (match.getTargetScore() > maxPoints) {
                match.setTargetScore(maxPoints);
            }
        }

        MatchStats stats = match.getStats();
        boolean result;
        if (returnerScores) {
            result = GameScorer.scorePoint(stats, 0);
        } else {
            result = GameScorer.scorePoint(stats, 1);
        }

        // Same +30 target bump as playPoint. Here no record flag guards it; only the both-computer
        // check does.
        if (stats.getSets()[stats.getCurrentSet() - 1].getPlayer0Games() == 0 &&
                stats.getSets()[stats.getCurrentSet() - 1].getPlayer1Games() == 0 &&
                stats.getSets()[stats.getCurrentSet() - 1].getGameScore().getPlayer0Score().equals("0") &&
                stats.getSets()[stats.getCurrentSet() - 1].getGameScore().getPlayer1Score().equals("0") &&
                (!playerA.isComputer() || !playerB.isComputer())) {

            match.setTargetScore(match.getTargetScore() + 30);
            int maxPoints;
            if (match.getSets() == 5) {
                maxPoints = 200;
            } else {
                maxPoints = 110;
            }

            if (match.getTargetScore() > maxPoints) {
                match.setTargetScore(maxPoints);
            }
        }

        int pressureCount = 0;
        String pressureLabel = "";
        if (stats.getBreakPoints() > 0) {
            pressureCount = stats.getBreakPoints();
            pressureLabel = "Break Point";
        }

        if (stats.getSetPoints() > 0) {
            pressureCount = stats.getSetPoints();
            pressureLabel = "Set Point";
        }

        if (stats.getMatchPoints() > 0) {
            pressureLabel = "Match Point";
            pressureCount = stats.getMatchPoints();
        }

        if (pressureCount > 1) {
            (new StringBuilder(String.valueOf(pressureLabel))).append(" x").append(new Integer(pressureCount)).toString();
        }

        match.setFinished(result);
        return result;
    }
}
