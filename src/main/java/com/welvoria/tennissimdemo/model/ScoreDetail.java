package com.welvoria.tennissimdemo.model;

import android.content.Context;

import com.welvoria.tennissimdemo.R;

/**
 * One score detail, stored as an index into R.array.dettaglioPunteggio plus a repeat count.
 */
public final class ScoreDetail
	{

	// indice del dettaglio nell'array descrittivo
	private int scoreIndex;

	// quante volte è stato segnato il punto
	private int repeatCount;

	public ScoreDetail()
		{
		reset();
		}

	// descrive il dettaglio
	public final String getText(Context appContext)
		{
		String desc = "";
		if (scoreIndex != -1)
			{
			// scoreIndex must lie inside the array, else this throws
			// ArrayIndexOutOfBoundsException.
			desc = appContext.getResources().getStringArray(R.array.dettaglioPunteggio)[scoreIndex]; 
			// A count of 3 appends " x3". Counts of 0 or 1 add nothing.
			if (repeatCount > 1)
				desc += " x" + new Integer(repeatCount);
			}
		return desc;
		}

	// resetta il dettaglio
	public final void reset()
		{
		scoreIndex = -1;
		repeatCount = 0;
		}

	// imposta il dettaglio
	public final void update(int scoreIndex, int repeatCount)
		{
		this.scoreIndex = scoreIndex;
		this.repeatCount = repeatCount;
		}

	}
