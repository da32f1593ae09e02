/*
 * Turns one simulated point into a localized line of text. record stores an outcome code, a winner
 * flag, a stroke code and a player name. getText reads them, picks a string resource by code,
 * varies the wording at random and usually appends the name. reset restores the cleared state, in
 * which getText returns an empty string. Settings creates one instance and hands it out through
 * getPointResult, and record overwrites all four fields, so that one object can be reused from
 * point to point.
 */
package com.welvoria.tennissimdemo.model;

import android.content.Context;

import com.welvoria.tennissimdemo.R;

/**
 * Only record and reset write the fields, so the state is always either the last recorded point or
 * the cleared state.
 */
public final class PointResult
	{

	// tipo di esito
	private int outcome;

	// è vincente?
	private boolean winner;

	// colpo finale
	private int stroke;

	// nome del giocatore che ha vinto/perso il punto
	private String playerName;

	// costruttore
	public PointResult()
		{
		// Starting from reset means a new instance describes nothing until record is called.
		reset();
		}

	// restituisce una stringa che descrive l'esito
	public final String getText(Context appContext)
		{
		// Stays empty when outcome is -1, so a cleared instance yields an empty string and no
		// resource is looked up.
		String desc = "";
		if (outcome != -1)
			{
			// The winner flag chooses between the *_vincente strings and the *_sbagliato or
			// *_sbagliata strings. Both branches lay out their cases the same way, and outcome 6
			// is the only code whose text has no player name.
			if (winner)
				{
				if (outcome == 6)
					desc = appContext.getString(R.string.ace);
				else if (outcome == 0)
					{
					// Math.random()*20 lies in [0,20), so after adding 1 and truncating, i runs
					// from 1 to 20 with equal odds. i<10 covers 1..9 (45%), i<15 covers 10..14
					// (25%), i<20 covers 15..19 (25%), and only i==20 (5%) reaches the last case.
					// For example, 0.62 gives 12.4+1=13.4, so i=13 and the lungolinea string is
					// chosen.
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.dritto_vincente) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.dritto_lungolinea_vincente) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.dritto_incrociato_vincente) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_vincente) + " " + playerName;
						}
					}
				else if (outcome == 1)
					{
					// In this branch outcome 1 uses the same dritto strings and the same odds as
					// outcome 0.
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.dritto_vincente) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.dritto_lungolinea_vincente) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.dritto_incrociato_vincente) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_vincente) + " " + playerName;
						}
					}
				else if (outcome == 2)
					{
					// Outcomes 2 and 3 both use the rovescio strings with the same 45/25/25/5
					// split.
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.rovescio_vincente) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.rovescio_lungolinea_vincente) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.rovescio_incrociato_vincente) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_vincente) + " " + playerName;
						}
					}
				else if (outcome == 3)
					{
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.rovescio_vincente) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.rovescio_lungolinea_vincente) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.rovescio_incrociato_vincente) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_vincente) + " " + playerName;
						}
					}
				else if (outcome == 4)
					{
					// For outcome 4, stroke 0 gives the volee/smash pair and any other stroke
					// gives the passante/pallonetto set. The final else branch reverses this,
					// giving the passante set for stroke 0.
					if (stroke == 0)
						{
						int i = (int)((Math.random() * 20) + 1);
						// i<18 covers 1..17, so the volee string has 85% odds and the smash string
						// 15% (i from 18 to 20).
						if (i < 18)
							{
							desc = appContext.getString(R.string.volee_vincente) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.smash_vincente) + " " + playerName;
							}
						}
					else
						{
						int i = (int)((Math.random() * 20) + 1);
						if (i < 10)
							{
							desc = appContext.getString(R.string.passante_vincente) + " " + playerName;
							}
						else if (i < 15)
							{
							desc = appContext.getString(R.string.passante_lungolinea_vincente) + " " + playerName;
							}
						else if (i < 20)
							{
							desc = appContext.getString(R.string.passante_incrociato_vincente) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.pallonetto_vincente) + " " + playerName;
							}
						}
					}
				else
					{
					// Reached by every outcome other than -1, 0 to 4 and 6, which includes 5 and
					// any larger or negative code. For example, outcome 7 is described here.
					if (stroke == 0)
						{
						int i = (int)((Math.random() * 20) + 1);
						if (i < 10)
							{
							desc = appContext.getString(R.string.passante_vincente) + " " + playerName;
							}
						else if (i < 15)
							{
							desc = appContext.getString(R.string.passante_lungolinea_vincente) + " " + playerName;
							}
						else if (i < 20)
							{
							desc = appContext.getString(R.string.passante_incrociato_vincente) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.pallonetto_vincente) + " " + playerName;
							}
						}
					else
						{
						int i = (int)((Math.random() * 20) + 1);
						if (i < 18)
							{
							desc = appContext.getString(R.string.volee_vincente) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.smash_vincente) + " " + playerName;
							}
						}
					}
				}
			else
				{
				// In the error branch outcome 6 yields the doppio_fallo string alone, with no
				// player name.
				if (outcome == 6)
					desc = appContext.getString(R.string.doppio_fallo);
				else if (outcome == 0)
					{
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.dritto_sbagliato) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.dritto_lungolinea_sbagliato) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.dritto_incrociato_sbagliato) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_sbagliata) + " " + playerName;
						}
					}
				else if (outcome == 1)
					{
					// Here outcomes 1 and 2 take the rovescio strings and outcomes 0 and 3 take
					// the dritto strings. The odds for i are the same as in the winner branch.
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.rovescio_sbagliato) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.rovescio_lungolinea_sbagliato) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.rovescio_incrociato_sbagliato) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_sbagliata) + " " + playerName;
						}
					}
				else if (outcome == 2)
					{
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.rovescio_sbagliato) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.rovescio_lungolinea_sbagliato) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.rovescio_incrociato_sbagliato) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_sbagliata) + " " + playerName;
						}
					}
				else if (outcome == 3)
					{
					int i = (int)((Math.random() * 20) + 1);
					if (i < 10)
						{
						desc = appContext.getString(R.string.dritto_sbagliato) + " " + playerName;
						}
					else if (i < 15)
						{
						desc = appContext.getString(R.string.dritto_lungolinea_sbagliato) + " " + playerName;
						}
					else if (i < 20)
						{
						desc = appContext.getString(R.string.dritto_incrociato_sbagliato) + " " + playerName;
						}
					else
						{
						desc = appContext.getString(R.string.palla_corta_sbagliata) + " " + playerName;
						}
					}
				else if (outcome == 4)
					{
					// Uses the same stroke-to-string mapping as outcome 4 in the winner branch,
					// but with the sbagliata/sbagliato strings.
					if (stroke == 0)
						{
						int i = (int)((Math.random() * 20) + 1);
						if (i < 18)
							{
							desc = appContext.getString(R.string.volee_sbagliata) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.smash_sbagliato) + " " + playerName;
							}
						}
					else
						{
						int i = (int)((Math.random() * 20) + 1);
						if (i < 10)
							{
							desc = appContext.getString(R.string.passante_sbagliato) + " " + playerName;
							}
						else if (i < 15)
							{
							desc = appContext.getString(R.string.passante_lungolinea_sbagliato) + " " + playerName;
							}
						else if (i < 20)
							{
							desc = appContext.getString(R.string.passante_incrociato_sbagliato) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.pallonetto_sbagliato) + " " + playerName;
							}
						}
					}
				else
					{
					// Like the winner branch's final case, stroke 0 picks the passante set here
					// and any other stroke picks volee or smash.
					if (stroke == 0)
						{
						int i = (int)((Math.random() * 20) + 1);
						if (i < 10)
							{
							desc = appContext.getString(R.string.passante_sbagliato) + " " + playerName;
							}
						else if (i < 15)
							{
							desc = appContext.getString(R.string.passante_lungolinea_sbagliato) + " " + playerName;
							}
						else if (i < 20)
							{
							desc = appContext.getString(R.string.passante_incrociato_sbagliato) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.pallonetto_sbagliato) + " " + playerName;
							}
						}
					else
						{
						int i = (int)((Math.random() * 20) + 1);
						if (i < 18)
							{
							desc = appContext.getString(R.string.volee_sbagliata) + " " + playerName;
							}
						else
							{
							desc = appContext.getString(R.string.smash_sbagliato) + " " + playerName;
							}
						}
					}
				}
			}
		// Each call draws new random numbers, so two calls for the same recorded point can return
		// different wording.
		return desc;
		}

	// resetta l'esito
	public final void reset()
		{
		// -1 marks "no outcome", so getText returns "". winner defaults to true.
		outcome = -1;
		winner = true;
		stroke = -1;
		playerName = "";
		}

	// imposta l'esito
	public final void record(int outcome, boolean winner, int stroke, String playerName)
		{
		// No values are checked. Unknown outcome codes fall to the last else case, and a null
		// playerName is appended as the text "null" by string concatenation.
		this.outcome = outcome;
		this.winner = winner;
		this.stroke = stroke;
		this.playerName = playerName;
		}

	// è vincente?
	public final boolean isWinner()
		{
		// Reports only the flag. A cleared instance also returns true, so this does not show
		// whether any point has been recorded.
		return winner;
		}

	}
