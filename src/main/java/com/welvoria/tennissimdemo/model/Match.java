package com.welvoria.tennissimdemo.model;

/**
 * Pairs two players with per-match stats and a target score derived from the set count and fatigue.
 */
public final class Match
	{

	// statistiche dell'incontro
	private MatchStats stats;

	// statistiche del primo giocatore
	private PlayerStats playerA;

	// statistiche del secondo giocatore
	private PlayerStats playerB;

	// numero di set
	private int sets;

	// incontro concluso?
	private boolean finished;

	// formato di gioco
	private int format;

	// punteggio obiettivo
	private int targetScore;

	// costruttore
	public Match(PlayerStats playerA, PlayerStats playerB, int sets, int format)
		{
		// imposta i giocatori
		this.playerA = playerA;
		// playerA and playerB must be non-null, since their computer flags and fatigue are read below.
		this.playerB = playerB;

		// imposta il numero di set
		this.sets = sets;

		// incontro non concluso
		finished = false;

		// formato di gioco
		this.format = format;

		// statistiche dell'incontro
		stats = new MatchStats(sets);

		// calcola il punteggio obiettivo
		if (sets == 3)
			targetScore = 110;
		else
			targetScore = 200;

		// riduce il punteggio obiettivo per effetto della fatica
		int fatigue = 0;
		if (!(playerA.isComputer()))
			fatigue = playerA.getFatigue();
		if (!(playerB.isComputer()))
			fatigue = playerB.getFatigue();
		// The target is 110 for three sets and 200 otherwise. For example, fatigue 20 on 110 gives
		// 110 - 20*110/200 = 99. Integer division truncates, and with fatigue 0 the target is
		// unchanged.
		if (fatigue != 0)
			targetScore -= fatigue * targetScore / 200;
		}

	// restituisce il punteggio obiettivo
	public final int getTargetScore()
		{
		return targetScore;
		}

	// imposta se l'incontro è concluso
	public final void setFinished(boolean val)
		{
		finished = val;
		}

	// imposta il punteggio obiettivo
	public final void setTargetScore(int val)
		{
		targetScore = val;
		}

	// statistiche del primo giocatore
	public final PlayerStats getPlayerA()
		{
		return playerA;
		}

	// statistiche del secondo giocatore
	public final PlayerStats getPlayerB()
		{
		return playerB;
		}

	// numero di set
	public final int getSets()
		{
		return sets;
		}

	// statistiche dell'incontro
	public final MatchStats getStats()
		{
		return stats;
		}

	// ritorna se l'incontro è concluso
	public final boolean isFinished()
		{
		return finished;
		}

	// formato di gioco
	public final int getFormat()
		{
		return format;
		}

	}
