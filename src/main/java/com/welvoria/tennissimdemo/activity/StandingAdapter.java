/*
 * Binds PlayerStats items into R.layout.row for the standing list. Each row shows name and
 * surname, ranking and position in the shared Settings font, colours player 193 red and others
 * black, and shows an up, down or no-change icon with the size of the move found by comparing
 * position with getExperience. Row clicks go to a StandingOpenPlayerListener built on this
 * adapter, with the player id as tag.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.PlayerStats;
import com.welvoria.tennissimdemo.model.Settings;

import java.util.ArrayList;

public final class StandingAdapter extends ArrayAdapter {
	final StandingTab tab;
	
	/**
	 * Elements are cast to PlayerStats in getView, so each must be one or null.
	 */
	private ArrayList items;
	
	public StandingAdapter(StandingTab tab, Context context, ArrayList items) {
        super(context, R.layout.row, items);
        this.tab = tab;
        this.items = items;
	}
	
	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses the recycled row when offered; otherwise inflates row with attachToRoot false, as
        // the ListView adds it itself.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		v = vi.inflate(R.layout.row, parent, false);
        }
        PlayerStats player = (PlayerStats) items.get(position);
        if (player != null) {
	        final Settings settings = Settings.getInstance();
	        
    		TextView position1 = (TextView) v.findViewById(R.id.classpos);
    		TextView player1 = (TextView) v.findViewById(R.id.classgiocatore);
    		TextView ranking = (TextView) v.findViewById(R.id.classpunti);
    		TextView gain = (TextView) v.findViewById(R.id.gainnum);
    		ImageView gain2 = (ImageView) v.findViewById(R.id.gainpos);
    		LinearLayout standing = (LinearLayout) v.findViewById(R.id.standing);
    		
            if (standing != null) {
            	// The tag holds the player id, an Integer here since intValue is called on it
            	// below.
            	standing.setTag(player.getPlayerId());
            	standing.setOnClickListener(new StandingOpenPlayerListener(this));
    			// Both branches set a colour because rows are recycled, and without the black
    			// branch a reused row could stay red; the three text views have no null checks
    			// here, so the layout must hold them whenever it holds the standing block.
    			if (player.getPlayerId().intValue() == 193) {
    				position1.setTextColor(Color.RED);
    				player1.setTextColor(Color.RED);
    				ranking.setTextColor(Color.RED);
    			} else {
    				position1.setTextColor(Color.BLACK);
    				player1.setTextColor(Color.BLACK);
    				ranking.setTextColor(Color.BLACK);
    			}
    			standing.setBackgroundResource(R.drawable.custom_selector_background);
    		}
            if (player1 != null) {
            	player1.setTypeface(settings.getFontNormal());
            	player1.setText(player.getName() + " " + player.getSurname());
            }
            if (ranking != null) {
            	ranking.setTypeface(settings.getFontNormal());
            	// Appending an empty string makes the number text; an int given to setText would
            	// be read as a string resource id.
            	ranking.setText(player.getRanking() + "");
            }
            if (position1 != null) {
            	position1.setTypeface(settings.getFontNormal());
            	position1.setText(player.getPosition() + "");
            }
            if (gain2 != null && gain != null) {
            	gain.setTypeface(settings.getFontNormal());
            	// A larger position number than getExperience shows the down icon: position 12
            	// against 8 gives down and "4", 8 against 12 gives up and "4".
            	if (player.getPosition() > player.getExperience()) {
            		gain2.setBackgroundResource(R.drawable.image_down_due);
            		gain.setText(Math.abs(player.getPosition() - player.getExperience()) + "");
            	} else if (player.getPosition() < player.getExperience()) {
            		gain2.setBackgroundResource(R.drawable.image_up_due);
            		gain.setText(Math.abs(player.getPosition() - player.getExperience()) + "");
            	} else {
            		gain2.setBackgroundResource(R.drawable.image_nochange);
            		// The number is cleared on no change so a recycled row does not keep an
            		// earlier value.
            		gain.setText("");
            	}
            }
        }
        return v;
	}
}
