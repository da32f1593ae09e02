package com.welvoria.tennissimdemo.model;

/**
 * Holds game and point totals. Nothing here resets done once markDone sets it.
 */
public final class Counter
	{

	// game totali
	private int games;

	// punti totali
	private int points;

	// obiettivo
	private int target;

	// conteggio concluso?
	private boolean done;

	/**
	 * target is not set here and keeps Java's default of 0 until setTarget is called.
	 */
	public Counter()
		{
		done = false;
		points = 0;
		games = 0;
		}

	// restituisce i punti
	public final int getPoints()
		{
		return points;
		}

	// imposta l'obiettivo
	public final void setTarget(int val)
		{
		target = val;
		}

	// restituisce i games
	public final int getGames()
		{
		return games;
		}

	// imposta i punti
	public final void setPoints(int val)
		{
		points = val;
		}

	// dichiara se il conteggio è terminato
	public final void markDone()
	{
		done = true;
	}

	// imposta i game
	public final void setGames(int val)
	{
		games = val;
	}

	}
