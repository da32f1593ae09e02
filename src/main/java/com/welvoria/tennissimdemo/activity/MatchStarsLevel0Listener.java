package com.welvoria.tennissimdemo.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Level 0 stores 0 as effort in Settings and leaves only star 0 selected. Star 0 is selected
 * at every level, and all four stars are redrawn on each click.
 */
final class MatchStarsLevel0Listener implements View.OnClickListener
{
	private Match match;
	
	MatchStarsLevel0Listener(Match match)
	{
		this.match = match;
	}
	
	@Override
	public final void onClick(View v)
	{
		Settings settings = Settings.getInstance();
		settings.setEffort(0);
		/* STAR 3 */
		ImageView star3 = ((ImageView) match.findViewById(R.id.matchstella3));
		Drawable starObj3 = match.getResources().getDrawable(R.drawable.image_stella_desel);
		star3.setImageDrawable(starObj3);
		/* STAR 2 */
		ImageView star2 = ((ImageView) match.findViewById(R.id.matchstella2));
		Drawable starObj2 = match.getResources().getDrawable(R.drawable.image_stella_desel);
		star2.setImageDrawable(starObj2);
		/* STAR 1 */
		ImageView star1 = ((ImageView) match.findViewById(R.id.matchstella1));
		Drawable starObj1 = match.getResources().getDrawable(R.drawable.image_stella_desel);
		star1.setImageDrawable(starObj1);
		/* STAR 0 */
		ImageView star0 = ((ImageView) match.findViewById(R.id.matchstella0));
		Drawable starObj0 = match.getResources().getDrawable(R.drawable.image_stella_sel);
		star0.setImageDrawable(starObj0);
	}
}
