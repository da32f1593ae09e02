package com.welvoria.tennissimdemo.model;

/**
 * Per-match counters and score position. For every record method, index 0 updates the A field and
 * any other index updates the B field.
 */
public final class MatchStats
	{

	// statistiche dei singoli giocatori
	private MatchState[] players;

	// set corrente
	private int currentSet;

	// game corrente
	private int currentGame;

	// punto corrente
	private int currentPoint;

	// chi serve per primo?
	private int firstServer;

	// chi serve per secondo?
	private int secondServer;

	// chi ha vinto l'ultimo punto?
	private int lastPointWinner;

	// palle break
	private int breakPoints;

	// punti nel game
	private int gamePoints;

	// set point
	private int setPoints;

	// match point
	private int matchPoints;

	// vincenti del primo giocatore
	private int winnersA;

	// vincenti del secondo giocatore
	private int winnersB;

	// numero di ace del primo giocatore
	private int acesA;

	// numero di ace del secondo giocatore
	private int acesB;

	// doppi falli del primo giocatore
	private int doubleFaultsA;

	// doppi falli del secondo giocatore
	private int doubleFaultsB;

	// errori non forzati del primo giocatore
	private int unforcedErrorsA;

	// errori non forzati del secondo giocatore
	private int unforcedErrorsB;

	// errori forzati del primo giocatore
	private int forcedErrorsA;

	// errori forzati del secondo giocatore
	private int forcedErrorsB;

	// palle break convertite dal primo giocatore
	private int breakPointsA;

	// palle break convertite dal secondo giocatore
	private int breakPointsB;

	// punti a rete vinti dal primo giocatore
	private int netPointsA;

	// punti a rete vinti dal secondo giocatore
	private int netPointsB;

	// ritorni risposti dal primo giocatore
	private int returnsA;

	// ritorni risposti dal secondo giocatore
	private int returnsB;

	// volee vincenti del primo giocatore
	private int volleysA;

	// volee vincenti del secondo giocatore
	private int volleysB;

	// smash vincenti del primo giocatore
	private int smashesA;

	// smash vincenti del secondo giocatore
	private int smashesB;

	// passanti vincenti del primo giocatore
	private int passingA;

	// passanti vincenti del secondo giocatore
	private int passingB;

	// indice dell'ultimo battitore
	private int lastServerIndex;

	// set vinti dal primo giocatore
	private int player0SetsWon;

	// set vinti dal secondo giocatore
	private int player1SetsWon;

	// vincitore dell'incontro
	private int matchWinner;

	// il giocatore umano ha vinto l'ultimo punto?
	private boolean pointWonByHuman;

	/**
	 * Allocates one MatchState per set. A value of 0 gives an empty array, and a negative value
	 * throws NegativeArraySizeException. currentSet starts at 1, while currentGame and
	 * currentPoint start at 0.
	 */
	public MatchStats(int sets)
		{
		// inizializza gli array
		players = new MatchState[sets];

		// alloca le singole statistiche
		for (int i = 0; i < sets; ++i)
			players[i] = new MatchState();

		// set = 1
		currentSet = 1;

		// game = 0
		currentGame = 0;

		// punto = 0
		currentPoint = 0;

		// servono partendo random
		int rnd = (int)(Math.random() * 2);
		// rnd is 0 or 1 with equal odds, so either player may serve first. firstServer and
		// secondServer always start as opposite indexes.
		if (rnd == 0)
			{
			firstServer = 0;
			secondServer = 1;
			}
		else
			{
			firstServer = 1;
			secondServer = 0;
			}

		// inizializza le altre variabili
		lastPointWinner = -1;
		breakPoints = 0;
		gamePoints = 0;
		setPoints = 0;
		matchPoints = 0;
		winnersA = 0;
		winnersB = 0;
		acesA = 0;
		acesB = 0;
		doubleFaultsA = 0;
		doubleFaultsB = 0;
		unforcedErrorsA = 0;
		unforcedErrorsB = 0;
		forcedErrorsA = 0;
		forcedErrorsB = 0;
		breakPointsA = 0;
		breakPointsB = 0;
		netPointsA = 0;
		netPointsB = 0;
		returnsA = 0;
		returnsB = 0;
		volleysA = 0;
		volleysB = 0;
		smashesA = 0;
		smashesB = 0;
		passingA = 0;
		passingB = 0;
		// -1 here and in lastPointWinner means nothing has been recorded yet.
		lastServerIndex = -1;
		pointWonByHuman = false;
		}

	// imposta il set corrente
	public final void setCurrentSet(int curSet)
		{
		// Stored without a range check against the players array.
		currentSet = curSet;
		}

	// restituisce la statistica dei giocatori
	public final MatchState[] getSets()
		{
		// Returns the internal array itself, so changes made by the caller change this object.
		return players;
		}

	// restituisce il game corrente
	public final int getCurrentGame()
		{
		return currentGame;
		}

	// imposta il game corrente
	public final void setCurrentGame(int val)
		{
		currentGame = val;
		}

	// restituisce il punto corrente
	public final int getCurrentPoint()
		{
		return currentPoint;
		}

	// imposta il punto corrente
	public final void setCurrentPoint(int val)
		{
		currentPoint = val;
		}

	// imposta le palle break
	public final void setBreakPoints(int val)
		{
		breakPoints = val;
		}

	// imposta i match point
	public final void setMatchPoints(int val)
		{
		matchPoints = val;
		}

	// imposta i set point
	public final void setSetPoints(int val)
		{
		setPoints = val;
		}

	// imposta i punti in game
	public final void setGamePoints(int val)
		{
		gamePoints = val;
		}

	// registra un vincente
	public final void recordWinner(int index)
		{
		// Index 0 counts for the first player. Every other value, including -1, counts for the
		// second.
		if (index == 0)
			++winnersA;
		else
			++winnersB;
		}

	// registra un ace
	public final void recordAce(int index)
		{
		if (index == 0)
			++acesA;
		else
			++acesB;
		}

	// registra un doppio fallo
	public final void recordDoubleFault(int index)
		{
		if (index == 0)
			++doubleFaultsA;
		else
			++doubleFaultsB;
		}

	// registra un errore forzato
	public final void recordForcedError(int index)
		{
		if (index == 0)
			++forcedErrorsA;
		else
			++forcedErrorsB;
		}

	// registra un errore non forzato
	public final void recordUnforcedError(int index)
		{
		if (index == 0)
			++unforcedErrorsA;
		else
			++unforcedErrorsB;
		}

	// registra un break point convertito
	public final void recordBreakPoint(int index)
		{
		if (index == 0)
			++breakPointsA;
		else
			++breakPointsB;
		}

	// registra un punto a rete vinto
	public final void recordNetPoint(int index)
		{
		if (index == 0)
			++netPointsA;
		else
			++netPointsB;
		}

	// registra un ritorno
	public final void recordReturn(int index)
		{
		if (index == 0)
			++returnsA;
		else
			++returnsB;
		}

	// registra una volee vincente
	public final void recordVolley(int index)
		{
		if (index == 0)
			++volleysA;
		else
			++volleysB;
		}

	// registra uno smash vincente
	public final void recordSmash(int index)
		{
		if (index == 0)
			++smashesA;
		else
			++smashesB;
		}

	// registra un passante vincente
	public final void recordPassing(int index)
		{
		if (index == 0)
			++passingA;
		else
			++passingB;
		}

	// imposta l'indice dell'ultimo battitore
	public final void setLastServerIndex(int val)
		{
		lastServerIndex = val;
		}

	// imposta l'indice dell'ultimo vincitore
	public final void setLastPointWinner(int val)
		{
		lastPointWinner = val;
		}

	// imposta se il giocatore umano ha vinto il punto
	public final void setPointWonByHuman(boolean val)
		{
		// This flag is separate from Match's own finished flag, and setting one never changes the
		// other.
		pointWonByHuman = val;
		}

	// imposta il primo servitore
	public final void setServer(int val)
		{
		// Changing one server does not update the other, so swapping servers takes both setters.
		firstServer = val;
		}

	// imposta il secondo servitore
	public final void setReceiver(int val)
		{
		secondServer = val;
		}

	// restituisce il set corrente
	public final int getCurrentSet()
		{
		return currentSet;
		}

	// restituisce il primo servitore
	public final int getFirstServer()
		{
		return firstServer;
		}

	// restituisce il secondo servitore
	public final int getSecondServer()
		{
		return secondServer;
		}

	// restituisce l'ultimo vincitore
	public final int getLastPointWinner()
		{
		return lastPointWinner;
		}

	// restituisce i match point
	public final int getMatchPoints()
		{
		return matchPoints;
		}

	// restituisce i set point
	public final int getSetPoints()
		{
		return setPoints;
		}

	// restituisce i punti nel game
	public final int getGamePoints()
		{
		return gamePoints;
		}

	// restituisce le palle break
	public final int getBreakPoints()
		{
		return breakPoints;
		}

	// restituisce se il giocatore umano ha vinto il punto
	public final boolean isPointWonByHuman()
		{
		return pointWonByHuman;
		}

	// restituisce le volee del primo giocatore
	public final int getVolleysA()
		{
		return volleysA;
		}

	// restituisce le volee del secondo giocatore
	public final int getVolleysB()
		{
		return volleysB;
		}

	// restituisce gli smash del primo giocatore
	public final int getSmashesA()
		{
		return smashesA;
		}

	// restituisce gli smash del secondo giocatore
	public final int getSmashesB()
		{
		return smashesB;
		}

	// restituisce i passanti del primo giocatore
	public final int getPassingA()
		{
		return passingA;
		}

	// restituisce i passanti del secondo giocatore
	public final int getPassingB()
		{
		return passingB;
		}

	// restituisce l'indice dell'ultimo battitore
	public final int getLastServerIndex()
		{
		return lastServerIndex;
		}

	// set vinti dal primo giocatore
	public final int getPlayer0SetsWon()
		{
		return player0SetsWon;
		}

	public final void setPlayer0SetsWon(int val)
		{
		player0SetsWon = val;
		}

	// set vinti dal secondo giocatore
	public final int getPlayer1SetsWon()
		{
		return player1SetsWon;
		}

	public final void setPlayer1SetsWon(int val)
		{
		player1SetsWon = val;
		}

	// vincitore dell'incontro
	public final int getWinner()
		{
		return matchWinner;
		}

	public final void setMatchWinner(int val)
		{
		matchWinner = val;
		}

	// game giocati in tutti i set
	public final int getGameCount()
		{
		int count = 0;
		for (int i = 0; i < players.length; ++i)
			count += players[i].getPlayer0Games() + players[i].getPlayer1Games();
		return count;
		}

	// * STATISTICHE *

	// vincenti del primo giocatore
	public final int getWinnersA()
		{
		return winnersA;
		}

	// vincenti del secondo giocatore
	public final int getWinnersB()
		{
		return winnersB;
		}

	// ace del primo giocatore
	public final int getAcesA()
		{
		return acesA;
		}

	// ace del secondo giocatore
	public final int getAcesB()
		{
		return acesB;
		}

	// doppi falli del primo giocatore
	public final int getDoubleFaultsA()
		{
		return doubleFaultsA;
		}

	// doppi falli del secondo giocatore
	public final int getDoubleFaultsB()
		{
		return doubleFaultsB;
		}

	// errori non forzati del primo giocatore
	public final int getUnforcedErrorsA()
		{
		return unforcedErrorsA;
		}

	// errori non forzati del secondo giocatore
	public final int getUnforcedErrorsB()
		{
		return unforcedErrorsB;
		}

	// errori forzati del primo giocatore
	public final int getForcedErrorsA()
		{
		return forcedErrorsA;
		}

	// errori forzati del secondo giocatore
	public final int getForcedErrorsB()
		{
		return forcedErrorsB;
		}

	// breakpoint del primo giocatore
	public final int getBreakPointsA()
		{
		return breakPointsA;
		}

	// breakpoint del secondo giocatore
	public final int getBreakPointsB()
		{
		return breakPointsB;
		}

	// punti a rete del primo giocatore
	public final int getNetPointsA()
		{
		return netPointsA;
		}

	// punti a rete del secondo giocatore
	public final int getNetPointsB()
		{
		return netPointsB;
		}

	// ritorni del primo giocatore
	public final int getReturnsA()
		{
		return returnsA;
		}

	// ritorni del secondo giocatore
	public final int getReturnsB()
		{
		return returnsB;
		}

	}
