package com.welvoria.tennissimdemo.model;

/**
 * Holds game and point totals. Nothing here resets done once resetTieBreak sets it.
 */
public final class Counter
	{

	// game totali
	private int games;

	// punti totali
	private int points;

	// vincitore del tiebreak
	private int winner;

	// conteggio concluso?
	private boolean done;

	/**
	 * winner is not set here and keeps Java's default of 0 until setTieBreakWinner is called.
	 */
	public Counter()
		{
		done = false;
		points = 0;
		games = 0;
		}

	// restituisce i punti
	public final int getPlayer1Points()
		{
		return points;
		}

	// imposta il vincitore
	public final void setTieBreakWinner(int val)
		{
		winner = val;
		}

	// restituisce i games
	public final int getPlayer0Points()
		{
		return games;
		}

	// imposta i punti
	public final void setPlayer1Points(int val)
		{
		points = val;
		}

	// dichiara se il conteggio è terminato
	public final void resetTieBreak()
	{
		done = true;
	}

	// imposta i game
	public final void setPlayer0Points(int val)
	{
		games = val;
	}

	}
