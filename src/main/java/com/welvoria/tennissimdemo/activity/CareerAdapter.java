/*
 * Turns a list of RankEntry items into rows for the Carriera screen. getView recycles or inflates
 * a row, sets each text field in the shared Settings normal font with the entry's values, and
 * makes the hall-of-fame block clickable through a ShareHallOfFameListener built on this adapter,
 * with the row position as the view's tag.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.RankEntry;
import com.welvoria.tennissimdemo.model.Settings;

import java.util.ArrayList;

/**
 * Binds RankEntry items into R.layout.rowcarriera, reusing convertView; each view is filled only
 * if the layout has it.
 */
public final class CareerAdapter extends ArrayAdapter {
    final Carriera tab;
	
	/**
	 * Same list handed to ArrayAdapter, read directly in getView; each element is cast to
	 * RankEntry, so it must be one or null.
	 */
	ArrayList items;
	
    public CareerAdapter(Carriera tab, Context context, ArrayList items) {
        super(context, R.layout.rowcarriera, items);
        this.tab = tab;
        this.items = items;
    }
    
	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses the recycled row when the ListView offers one; otherwise inflates rowcarriera
        // with attachToRoot false, since the ListView adds the row to itself.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = vi.inflate(R.layout.rowcarriera, parent, false);
        }
        RankEntry career = (RankEntry) items.get(position);
        // A null entry returns the view untouched, so a recycled row keeps whatever texts it
        // showed before.
        if (career != null) {
	        final Settings settings = Settings.getInstance();
	        
    		TextView player1 = (TextView) v.findViewById(R.id.giocatore);
    		TextView ranking = (TextView) v.findViewById(R.id.classpos);
    		TextView points = (TextView) v.findViewById(R.id.classpunti);
    		TextView year = (TextView) v.findViewById(R.id.anno);
    		TextView threeStars = (TextView) v.findViewById(R.id.tornei3);
    		TextView fourStars = (TextView) v.findViewById(R.id.tornei4);
    		TextView fiveStars = (TextView) v.findViewById(R.id.tornei5);
    		LinearLayout hallOfFame = (LinearLayout) v.findViewById(R.id.halloffame);
            if (hallOfFame != null) {
            	// The row position goes in the tag, and setOnClickListener replaces any listener
            	// left from an earlier bind of this recycled row.
            	hallOfFame.setTag(position);
            	hallOfFame.setOnClickListener(new ShareHallOfFameListener(this));
    			hallOfFame.setBackgroundResource(R.drawable.custom_selector_background);
    		}
            // Mapping: giocatore shows getName, classpos getPosition, classpunti getPoints, anno
            // getYear, and tornei3/4/5 getAces, getDoubleFaults and getWinners.
            if (player1 != null) {
            	player1.setTypeface(settings.getFontNormal());
            	player1.setText(career.getName());
            }
            if (ranking != null) {
            	ranking.setTypeface(settings.getFontNormal());
            	// Appending an empty string turns the number into text; passing an int straight to
            	// setText would make Android look it up as a string resource id.
            	ranking.setText(career.getPosition() + "");
            }
            if (points != null) {
            	points.setTypeface(settings.getFontNormal());
            	points.setText(career.getPoints() + "");
            }
            if (year != null) {
            	year.setTypeface(settings.getFontNormal());
            	year.setText(career.getYear() + "");
            }
            if (threeStars != null) {
            	threeStars.setTypeface(settings.getFontNormal());
            	// A zero count shows a dash instead of 0, and fourStars and fiveStars follow the same
            	// rule.
            	if (career.getAces() == 0) {
            		threeStars.setText("-");
            	} else {
            		// For example, 12 shows as "12" while 0 falls into the branch above and shows
            		// "-".
            		threeStars.setText(career.getAces() + "");
            	}
            }
            if (fourStars != null) {
            	fourStars.setTypeface(settings.getFontNormal());
            	if (career.getDoubleFaults() == 0) {
            		fourStars.setText("-");
            	} else {
            		fourStars.setText(career.getDoubleFaults() + "");
            	}
            }
            if (fiveStars != null) {
            	fiveStars.setTypeface(settings.getFontNormal());
            	if (career.getWinners() == 0) {
            		fiveStars.setText("-");
            	} else {
            		fiveStars.setText(career.getWinners() + "");
            	}
            }
        }
        // Returned whether or not an entry was found at this position.
        return v;
	}
}
