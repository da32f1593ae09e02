package com.welvoria.tennissimdemo.model;

import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Process-wide holder for the current match, the lists, the fonts, the preferences and the
 * in-match state, reached through getInstance.
 */
public final class Settings
	{

	// memorizzazione del campione singleton
	private static Settings instance = null;

	// incontro corrente
	private Match match;

	// lista dei giocatori
	private ArrayList players = null;

	// lista degli eventi
	private ArrayList events = null;

	// albo d'oro
	private ArrayList hallOfFame = null;

	/**
	 * Both fonts stay null until their setters run, and their getters return null before that.
	 */
	private Typeface fontNormal = null;

	private Typeface fontBold = null;

	/**
	 * This default player id stays in effect until setShownPlayerId replaces it.
	 */
	private int shownPlayerId = 193;

	// ricaricare la scheda giocatore?
	private boolean playerTabReload = true;

	// ricaricare il calendario?
	private boolean calendarTabReload = true;

	// ricaricare la classifica?
	private boolean standingTabReload = true;

	// ricaricare il tabellone?
	private boolean torneoReload = true;

	// ricaricare il secondo tabellone?
	private boolean torneoDueReload = true;

	// ricaricare l'incontro?
	private boolean matchReload = true;

	// ricaricare il confronto giocatori?
	private boolean comparePlayersReload = true;

	// numero maggiore di scambi nell'incontro
	private int maxRallies = 0;

	// dettaglio punteggio
	private ScoreDetail scoreDetail;

	// esito punto
	private PointResult pointResult;

	// impegno del giocatore (stelle)
	private int effort;

	// tipo di incontro
	private int difficulty;

	// quale giocatore serve?
	private int serveMode;

	// tipo di campo di gioco
	private int courtType;

	// esperienza guadagnata nell'ultimo torneo
	private int experienceGained;

	// turno raggiunto nell'ultimo torneo
	private int roundReached;

	// torneo concluso?
	private boolean tournamentConcluded;

	// id dell'ultimo torneo giocato
	private int lastTournamentId;

	// sospensione
	private boolean paused;

	/**
	 * Zero until setMatchId is called.
	 */
	private int matchId;

	// configura Settings
	protected Settings() {
		// inizializza i gestori di punteggio e di esito
		scoreDetail = new ScoreDetail();
		// No setter replaces these two objects, so every caller of the getters shares and changes
		// the same instances.
		pointResult = new PointResult();

		// impegno 2
		effort = 2;

		// difficoltà 1
		difficulty = 1;

		serveMode = 1;

		courtType = 1;

		// nessuna esperienza guadagnata
		experienceGained = 0;

		// nessun turno raggiunto
		roundReached = 0;

		// nessun torneo concluso
		tournamentConcluded = false;

		// A new instance starts with no last tournament recorded and not paused.
		lastTournamentId = 0;

		paused = false;
	}

	// campione singleton
	public static Settings getInstance() {
		// Created on the first call. Every later call returns that same object, so its state lasts
		// as long as the process.
		if (instance == null) {
			instance = new Settings();
		}

		return instance;
	}

	public final int getMatchId() {
		return matchId;
	}

	public final void setShownPlayerId(int shownPlayerId) {
		this.shownPlayerId = shownPlayerId;
	}

	public final void setFontNormal(Typeface fontNormal) {
		this.fontNormal = fontNormal;
	}

	public final void setMatch(Match match) {
		this.match = match;
	}

	// imposta la lista dei giocatori
	public final void setPlayers(ArrayList players) {
		this.players = players;
	}

	// imposta se ricaricare la scheda giocatore
	public final void setPlayerTabReload(boolean playerTabReload) {
		this.playerTabReload = playerTabReload;
	}

	// imposta l'impegno
	public final void setEffort(int effort) {
		this.effort = effort;
	}

	public final void setFontBold(Typeface fontBold) {
		this.fontBold = fontBold;
	}

	// imposta la lista degli eventi
	public final void setEvents(ArrayList events) {
		this.events = events;
	}

	// imposta se ricaricare il calendario
	public final void setCalendarTabReload(boolean calendarTabReload) {
		this.calendarTabReload = calendarTabReload;
	}

	// imposta il livello di difficolta'
	public final void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	// imposta l'albo d'oro
	public final void setHallOfFame(ArrayList hallOfFame) {
		this.hallOfFame = hallOfFame;
	}

	// imposta se ricaricare la classifica
	public final void setStandingTabReload(boolean standingTabReload) {
		this.standingTabReload = standingTabReload;
	}

	// imposta chi serve
	public final void setServeMode(int serveMode) {
		this.serveMode = serveMode;
	}

	// imposta se ricaricare il tabellone
	public final void setTorneoReload(boolean torneoReload) {
		this.torneoReload = torneoReload;
	}

	public final int getShownPlayerId() {
		return shownPlayerId;
	}

	// imposta il tipo di campo
	public final void setCourtType(int courtType) {
		this.courtType = courtType;
	}

	// imposta se ricaricare il secondo tabellone
	public final void setTorneoDueReload(boolean torneoDueReload) {
		this.torneoDueReload = torneoDueReload;
	}

	// imposta l'esperienza guadagnata
	public final void setExperienceGained(int experienceGained) {
		this.experienceGained = experienceGained;
	}

	// imposta se ricaricare l'incontro
	public final void setMatchReload(boolean matchReload) {
		this.matchReload = matchReload;
	}

	// ricaricare la scheda giocatore?
	public final boolean isPlayerTabReload() {
		return playerTabReload;
	}

	// imposta il turno raggiunto
	public final void setRoundReached(int roundReached) {
		this.roundReached = roundReached;
	}

	// imposta se ricaricare il confronto giocatori
	public final void setComparePlayersReload(boolean comparePlayersReload) {
		this.comparePlayersReload = comparePlayersReload;
	}

	// ricaricare il calendario?
	public final boolean isCalendarTabReload() {
		return calendarTabReload;
	}

	// imposta l'id dell'ultimo torneo giocato
	public final void setLastTournamentId(int lastTournamentId) {
		this.lastTournamentId = lastTournamentId;
	}

	// imposta se il torneo è concluso
	public final void setTournamentConcluded(boolean tournamentConcluded) {
		this.tournamentConcluded = tournamentConcluded;
	}

	// ricaricare la classifica?
	public final boolean isStandingTabReload() {
		return standingTabReload;
	}

	// imposta l'id della partita
	public final void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	// imposta la sospensione
	public final void setPaused(boolean paused) {
		this.paused = paused;
	}

	// ricaricare il tabellone?
	public final boolean isTorneoReload() {
		return torneoReload;
	}

	// ricaricare il secondo tabellone?
	public final boolean isTorneoDueReload() {
		return torneoDueReload;
	}

	// ricaricare l'incontro?
	public final boolean isMatchReload() {
		return matchReload;
	}

	// ricaricare il confronto giocatori?
	public final boolean isComparePlayersReload() {
		return comparePlayersReload;
	}

	// restituisce l'incontro corrente
	public final Match getMatch() {
		return match;
	}

	// restituisce il dettaglio punteggio
	public final ScoreDetail getScoreDetail() {
		return scoreDetail;
	}

	// restituisce l'esito punto
	public final PointResult getPointResult() {
		return pointResult;
	}


	// restituisce l'impegno
	public final int getEffort() {
		return effort;
	}

	// restituisce il livello di difficolta'
	public final int getDifficulty() {
		return difficulty;
	}

	// restituisce chi serve
	public final int getServeMode() {
		return serveMode;
	}

	// restituisce il tipo di campo
	public final int getCourtType() {
		return courtType;
	}

	// restituisce l'esperienza guadagnata
	public final int getExperienceGained() {
		return experienceGained;
	}

	// restituisce il turno raggiunto
	public final int getRoundReached() {
		return roundReached;
	}

	// restituisce se il torneo è concluso
	public final boolean isTournamentConcluded() {
		return tournamentConcluded;
	}

	// restituisce l'id dell'ultimo torneo giocato
	public final int getLastTournamentId() {
		return lastTournamentId;
	}

	// restituisce il font normale
	public final Typeface getFontNormal() {
		return fontNormal;
	}

	public final Typeface getFontBold() {
		return fontBold;
	}


	// restituisce la sospensione
	public final boolean isPaused() {
		return paused;
	}

	/**
	 * Returns null until setPlayers is called. getEvents and getHallOfFame likewise return null
	 * until set. They hold the players, the calendar events and the hall-of-fame rows.
	 */
	public final ArrayList<PlayerStats> getPlayers() {
		return players;
	}

	public final ArrayList<CareerEntry> getEvents() {
		return events;
	}

	public final ArrayList<RankEntry> getHallOfFame() {
		return hallOfFame;
	}

}
