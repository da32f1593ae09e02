package com.welvoria.tennissimdemo.model;

import java.util.Comparator;
import java.util.Objects;

/**
 * Holds one player's data: id and name, ranking, position, eventPoints and points, experience,
 * level, six skills and fatigue, tie-breaks, a computer flag, two surface ratings, and per-set
 * arrays of set scores, winners, errors, aces and double faults, plus an array of marks. The skill
 * and fatigue setters cap values at 100 and setPoints caps at 20000. The arrays are stored as
 * passed in and indexed directly, so callers must set them with enough length before the add and
 * total methods run. Equality and hashing use only playerId, and the Comparator orders players by
 * ranking, then total winners, total aces, level and surname.
 */
public final class PlayerStats implements Comparator
{
    private Integer playerId;
    private int ranking;
    private int position;
    private int eventPoints;
    private int experience;
    private String firstName;
    private String lastName;
    private int forehand;
    private int backhand;
    private int volley;
    private int serve;
    private int technique;
    private int power;
    private int fatigue;
    private int tiebreaks;
    private int points;
    private int level;
    private boolean computer;
    private int[] setScores;
    private int[] winnerCounts;
    private int[] errorCounts;
    private int[] aceCounts;
    private int[] doubleFaultCounts;
    private boolean[] marks;
    private int positiveRating;
    private int negativeRating;

    public final boolean[] getMarks()
    {
        return this.marks;
    }

    public final int[] getErrorCounts()
    {
        return this.errorCounts;
    }

    public final Integer getPlayerId()
    {
        return this.playerId;
    }

    public final void setForehand(int i)
    {
        this.forehand = i;
        // Only an upper cap applies: 130 is stored as 100, while -5 is stored unchanged; the other
        // skill setters except setFatigue follow the same rule.
        if ( this.forehand > 100 )
            this.forehand = 100;
    }

    // setIndex is 1-based
    public final void setSetScore(int setIndex, int score)
    {
        // So setIndex 1 writes element 0, and setIndex 0 throws ArrayIndexOutOfBoundsException.
        this.setScores[setIndex - 1] = score;
    }

    public final void setPlayerId(Integer id)
    {
        this.playerId = id;
    }

    public final void setFirstName(String name)
    {
        this.firstName = name;
    }

    public final void setComputer(boolean computer)
    {
        this.computer = computer;
    }

    public final void setSetScores(int[] scores)
    {
        this.setScores = scores;
    }

    public final void setMarks(boolean[] marks)
    {
        this.marks = marks;
    }

    public final String getName()
    {
        return this.firstName;
    }

    public final void setBackhand(int i)
    {
        this.backhand = i;
        if ( this.backhand > 100 )
            this.backhand = 100;
    }

    public final void setLastName(String name)
    {
        this.lastName = name;
    }

    public final void setWinnerCounts(int[] winners)
    {
        this.winnerCounts = winners;
    }

    public final String getSurname()
    {
        return this.lastName;
    }

    public final void setVolley(int i)
    {
        this.volley = i;
        if ( this.volley > 100 )
            this.volley = 100;
    }

    public final void setAceCounts(int[] aces)
    {
        this.aceCounts = aces;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        PlayerStats p1 = (PlayerStats)first;
        PlayerStats p2 = (PlayerStats)second;
        // Higher ranking sorts first: rankings 10 and 4 give 4 - 10 = -6, so the player ranked 10
        // comes first. Ties fall through to total winners and total aces, each higher first, then
        // higher level, then surname in String.compareTo order.
        int result = p2.ranking - p1.ranking;
        if ( result == 0 )
        {
            // The totals loop over the winner and ace arrays, so both arrays must be set on both
            // players before a tie on ranking reaches this line.
            result = p2.getTotalWinners() - p1.getTotalWinners();
            if ( result == 0 )
            {
                result = p2.getTotalAces() - p1.getTotalAces();
                if ( result == 0 )
                {
                    result = p2.level - p1.level;
                    if ( result == 0 )
                    {
                        // Reached only when every numeric key ties; a null surname on the first
                        // player throws NullPointerException here.
                        result = p1.lastName.compareTo(p2.lastName);
                    }
                }
            }
        }
        return result;
    }

    public final void setServe(int i)
    {
        this.serve = i;
        if ( this.serve > 100 )
            this.serve = 100;
    }

    public final void setDoubleFaultCounts(int[] doubleAmmount)
    {
        this.doubleFaultCounts = doubleAmmount;
    }

    public final boolean isComputer()
    {
        return this.computer;
    }

    public final int getForehand()
    {
        return this.forehand;
    }

    public final void setTechnique(int i)
    {
        this.technique = i;
        if ( this.technique > 100 )
            this.technique = 100;
    }

    public final void setErrorCounts(int[] errors)
    {
        this.errorCounts = errors;
    }

    @Override
    public final boolean equals(Object obj)
    {
        PlayerStats ap = (PlayerStats)obj;
        // Two players are equal when their playerId values match, e.g. ids 7 and 7 held in
        // different Integer objects; intValue compares the numbers, not object identity.
        return ( ap.playerId.intValue() == this.playerId.intValue() ) ? true : false;
    }

    @Override
    public final int hashCode()
    {
        // Built from playerId alone, as equals is, so equal players always get the same hash code.
        return Objects.hashCode(this.playerId);
    }

    public final int getBackhand()
    {
        return this.backhand;
    }

    public final void setPower(int i)
    {
        this.power = i;
        if ( this.power > 100 )
            this.power = 100;
    }

    public final int getVolley()
    {
        return this.volley;
    }

    /**
     * Fatigue is the only skill clamped on both sides, to the range 0..100.
     */
    public final void setFatigue(int i)
    {
        this.fatigue = i;
        if ( this.fatigue > 100 )
            this.fatigue = 100;
        if ( this.fatigue < 0 )
            this.fatigue = 0;
    }

    public final int getServe()
    {
        return this.serve;
    }

    public final void setTiebreaks(int won)
    {
        this.tiebreaks = won;
    }

    public final int getTechnique()
    {
        return this.technique;
    }

    public final void setPoints(int p)
    {
        this.points = p;
        // Only an upper cap applies: 25000 is stored as 20000, and negative values are kept.
        if ( this.points > 20000 )
            this.points = 20000;
    }

    public final int getPower()
    {
        return this.power;
    }

    public final void setLevel(int l)
    {
        this.level = l;
    }

    public final int getFatigue()
    {
        return this.fatigue;
    }

    public final void setRanking(int r)
    {
        this.ranking = r;
    }

    public final int getPoints()
    {
        return this.points;
    }

    public final void setEventPoints(int eventPoints)
    {
        this.eventPoints = eventPoints;
    }

    public final int getLevel()
    {
        return this.level;
    }

    public final void setPosition(int position)
    {
        this.position = position;
    }

    public final int getRanking()
    {
        return this.ranking;
    }

    public final void setExperience(int experience)
    {
        this.experience = experience;
    }

    public final void addWinner(int setIndex)
    {
        // Here setIndex is used as given, as a 0-based array index, unlike the 1-based
        // setSetScore; the array must first be supplied through setWinnerCounts.
        this.winnerCounts[setIndex]++;
    }

    public final int[] getSetScores()
    {
        return this.setScores;
    }

    public final int getEventPoints()
    {
        return this.eventPoints;
    }

    public final void addAce(int setIndex)
    {
        // Same 0-based indexing as addWinner, on the array given to setAceCounts.
        this.aceCounts[setIndex]++;
    }

    public final int getPosition()
    {
        return this.position;
    }

    public final void addDoubleFault(int setIndex)
    {
        // Same indexing, on the array from setDoubleFaultCounts.
        this.doubleFaultCounts[setIndex]++;
    }

    public final int getExperience()
    {
        return this.experience;
    }

    public final void setPositiveRating(int value)
    {
        this.positiveRating = value;
    }

    public final void setNegativeRating(int value)
    {
        this.negativeRating = value;
    }

    public final int[] getWinnerCounts()
    {
        return this.winnerCounts;
    }

    public final int[] getAceCounts()
    {
        return this.aceCounts;
    }

    public final void addError(int setIndex)
    {
        // Same indexing, on the array from setErrorCounts.
        this.errorCounts[setIndex]++;
    }

    public final int[] getDoubleFaultCounts()
    {
        return this.doubleFaultCounts;
    }

    public final int getTotalAces()
    {
        int result = 0;
        // Sums every element, e.g. aces {3, 0, 2} total 5; getTotalDoubleFaults and
        // getTotalWinners sum their arrays the same way.
        for (int i = 0; i < this.aceCounts.length; i++)
        {
            result += this.aceCounts[i];
        }
        return result;
    }

    public final int getTotalDoubleFaults()
    {
        int result = 0;
        for (int i = 0; i < this.doubleFaultCounts.length; i++)
        {
            result += this.doubleFaultCounts[i];
        }
        return result;
    }

    public final int getTotalWinners()
    {
        int result = 0;
        for (int i = 0; i < this.winnerCounts.length; i++)
        {
            result += this.winnerCounts[i];
        }
        return result;
    }

    public final int getPositiveRating()
    {
        return this.positiveRating;
    }

    public final int getNegativeRating()
    {
        return this.negativeRating;
    }
}
