package com.welvoria.tennissimdemo.model;

import java.util.Comparator;

public final class PlayerComparator implements Comparator
{

	// compara in base alla posizione in classifica
	@Override
	public final int compare(Object arg0, Object arg1)
		{
		PlayerStats psA = (PlayerStats)arg0;
		PlayerStats psB = (PlayerStats)arg1;
		// Ascending by ranking position, so position 1 sorts first.
		return psA.getPosition() - psB.getPosition();
		}

}
