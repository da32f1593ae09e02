package com.welvoria.tennissimdemo.model;

import java.util.Comparator;

/**
 * One row of a ranking. As a Comparator it orders these rows for the ranking list.
 */
public final class RankEntry implements Comparator {

	private int matchId;
	private int year;
	private String name;
	private int position;
	private int points;
	private int tiebreaks;
	private int breaks;
	private int aces;
	private int doubleFaults;
	private int winners;

	/**
	 * Leaves name null. compare reads name only when every other key ties.
	 */
	public RankEntry() {
	}

	/**
	 * name joins first and last name with one space. The world argument is stored as points.
	 */
	public RankEntry(int matchId, int year, String firstName, String lastName, int curPosition, int world) {
		this.matchId = matchId;
		this.year = year;
		name = firstName + " " + lastName;
		position = curPosition;
		points = world;
	}

	// imposta l'id della partita
	public final void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	// imposta il nome
	public final void setName(String name) {
		this.name = name;
	}

	// imposta la posizione in classifica
	public final void setPosition(int position) {
		this.position = position;
	}

	// imposta i punti
	public final void setPoints(int points) {
		this.points = points;
	}

	// imposta l'anno
	public final void setYear(int year) {
		this.year = year;
	}

	// imposta i tiebreaks
	public final void setTiebreaks(int tiebreaks) {
		this.tiebreaks = tiebreaks;
	}

	// imposta i breaks
	public final void setBreaks(int breaks) {
		this.breaks = breaks;
	}

	// imposta gli aces
	public final void setAces(int aces) {
		this.aces = aces;
	}

	// imposta i doppi falli
	public final void setDoubleFaults(int doubleFaults) {
		this.doubleFaults = doubleFaults;
	}

	// imposta i vincenti
	public final void setWinners(int winners) {
		this.winners = winners;
	}

	// id della partita
	public final int getMatchId() {
		return matchId;
	}


	public final String getName() {
		return name;
	}

	// posizione in classifica
	public final int getPosition() {
		return position;
	}

	// punti
	public final int getPoints() {
		return points;
	}

	// anno
	public final int getYear() {
		return year;
	}

	// tiebreaks
	public final int getTiebreaks() {
		return tiebreaks;
	}

	// breaks
	public final int getBreaks() {
		return breaks;
	}

	// aces
	public final int getAces() {
		return aces;
	}

	// doppi falli
	public final int getDoubleFaults() {
		return doubleFaults;
	}

	// vincenti
	public final int getWinners() {
		return winners;
	}

	//  compara per la posizine
	@Override
	public final int compare(Object arg0, Object arg1) {
		// Orders by position ascending, then by points, winners, double faults and aces
		// descending, then year ascending, then name alphabetically. Both arguments must be
		// RankEntry, or the cast throws ClassCastException.
		int result = 0;
		RankEntry r1 = (RankEntry) arg0;
		RankEntry r2 = (RankEntry) arg1;
		result = r1.position - r2.position;
		if (result == 0) {
			// parità, va per punteggio
			result = r2.points - r1.points;
			if (result == 0) {
				// altra parità, va per vincenti
				result = r2.winners - r1.winners;
				if (result == 0) {
					// altra parità, va per doppi falli
					result = r2.doubleFaults - r1.doubleFaults;
					if (result == 0) {
						// altra parità, va per aces
						result = r2.aces - r1.aces;
						if (result == 0) {
							// altra parità, va per anno
							result = r1.year - r2.year;
							if (result == 0) {
								// altra parità, va per nome
								result = r1.name.compareTo(r2.name);
							}
						}
					}
				}
			}
		}

		return result;
	}

}
