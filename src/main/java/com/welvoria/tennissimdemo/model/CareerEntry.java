package com.welvoria.tennissimdemo.model;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Holds one career row: a player name, id, ranking position, points, an order number, title and
 * tournament counts, surface and rounds values, finalist and champion flags, and six lists. It
 * also serves as its own Comparator, ranking entries by points from high to low and breaking ties
 * by order from low to high. Every setter stores what it is given without checks, and the list
 * setters keep the caller's reference rather than a copy.
 */
public final class CareerEntry implements Comparator
{
    private int classPosition;
    private String playerName;
    private int id;
    private int order;
    private int points;
	private int titles;
	private int tournaments;
	private int surface;
	private int rounds;
	private boolean finalist;
	private boolean champion;

    private ArrayList results;
	private ArrayList matches;
	private ArrayList rivals;
	private ArrayList awards;
	private ArrayList sponsors;
	private ArrayList playerNameUnused;

    /**
     * All six lists start empty, so each list getter returns a non-null list until a setter
     * replaces it; playerNameUnused is written only by setRivals and read only by getRivals.
     */
    public CareerEntry()
    {
        results = new ArrayList();
		matches = new ArrayList();
		rivals = new ArrayList();
		awards = new ArrayList();
		sponsors = new ArrayList();
		playerNameUnused = new ArrayList();
    }

    public final int getRounds()
    {
        return rounds;
    }

    public final void setRounds(int i)
    {
        rounds = i;
    }

    public final void setPlayerName(String name)
    {
        playerName = name;
    }

    public final void setResults(ArrayList results)
    {
        this.results = results;
    }

    public final void setChampion(boolean champion)
    {
        this.champion = champion;
    }

    public final int getSurface()
    {
        return surface;
    }

    public final void setSurface(int surface)
    {
        this.surface = surface;
    }

    public final void setMatches(ArrayList matchList)
    {
        matches = matchList;
    }

    public final void setFinalist(boolean finalist)
    {
        this.finalist = finalist;
    }

    public final int getPoints()
    {
        return points;
    }

    public final void setPoints(int points)
    {
        this.points = points;
    }

    /**
     * setEvents and getEvents write and read the field named rivals, while setRivals and getRivals
     * use playerNameUnused.
     */
    public final void setEvents(ArrayList rivals)
    {
        this.rivals = rivals;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        CareerEntry ce1 = (CareerEntry)first;
        CareerEntry ce2 = (CareerEntry)second;
        // This sorts by points from high to low: for points 120 and 80, ce2 minus ce1 gives 80 -
        // 120 = -40, so the 120-point entry sorts first. With equal points, order 2 comes before
        // order 5 because 2 - 5 = -3.
        int result = ce2.points - ce1.points;
        if ( result == 0 )
            result = ce1.order - ce2.order;
        return result;
    }

    public final int getOrder()
    {
        return order;
    }

    public final void setOrder(int order)
    {
        this.order = order;
    }

    public final void setAwards(ArrayList awards)
    {
        this.awards = awards;
    }

    public final void setTournaments(int count)
    {
        tournaments = count;
    }

    public final void setSponsors(ArrayList sponsors)
    {
        this.sponsors = sponsors;
    }

    public final boolean isChampion()
    {
        return champion;
    }

    public final void setTitles(int titles)
    {
        this.titles = titles;
    }

    public final void setRivals(ArrayList playerNames)
    {
        playerNameUnused = playerNames;
    }

    public final boolean isFinalist()
    {
        return finalist;
    }

    public final int getTournaments()
    {
        return tournaments;
    }

    public final void setClassPosition(int classPosition)
    {
        this.classPosition = classPosition;
    }

    public final int getTitles()
    {
        return titles;
    }

    public final void setId(int id)
    {
        this.id = id;
    }

    public final ArrayList getResults()
    {
        return results;
    }

    public final ArrayList getMatches()
    {
        return matches;
    }

    public final ArrayList getEvents()
    {
        return rivals;
    }

    public final ArrayList getAwards()
    {
        return awards;
    }

    public final ArrayList getSponsors()
    {
        return sponsors;
    }

    public final ArrayList getRivals()
    {
        return playerNameUnused;
    }

    public final int getClassPosition()
    {
        return classPosition;
    }

    public final int getId()
    {
        return id;
    }

    public final String getPlayerName()
    {
        return playerName;
    }	
}
