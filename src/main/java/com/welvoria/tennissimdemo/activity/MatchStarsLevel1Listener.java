package com.welvoria.tennissimdemo.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.Settings;

/**
 * Level 1 stores 1 as effort in Settings, marks stars 0 and 1 as selected and stars 2 and 3
 * as deselected. All four are redrawn, so the previous level leaves no trace.
 */
final class MatchStarsLevel1Listener implements View.OnClickListener
{
	private Match match;
	
	MatchStarsLevel1Listener(Match match)
	{
		this.match = match;
	}
	
	@Override
	public final void onClick(View v)
	{
		Settings settings = Settings.getInstance();
		settings.setEffort(1);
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
		Drawable starObj1 = match.getResources().getDrawable(R.drawable.image_stella_sel);
		star1.setImageDrawable(starObj1);
		/* STAR 0 */
		ImageView star0 = ((ImageView) match.findViewById(R.id.matchstella0));
		Drawable starObj0 = match.getResources().getDrawable(R.drawable.image_stella_sel);
		star0.setImageDrawable(starObj0);
	}
}
