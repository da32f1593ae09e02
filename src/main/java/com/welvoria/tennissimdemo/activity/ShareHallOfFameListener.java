/*
 * Shares one hall-of-fame row as plain text. The clicked view's halloffame child carries the row
 * position as its tag, and that position indexes the adapter's items list. The resulting
 * RankEntry's fields are formatted under localized labels and sent through an ACTION_SEND chooser
 * started from the adapter's tab.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.welvoria.tennissimdemo.R;
import com.welvoria.tennissimdemo.model.RankEntry;

final class ShareHallOfFameListener implements View.OnClickListener {
	
	private CareerAdapter adapter;

	ShareHallOfFameListener(CareerAdapter adapter) {
		this.adapter = adapter;
	}

	
	   @Override
	   public final void onClick(View insidePadding) {
   		LinearLayout insideLayout = (LinearLayout)insidePadding.findViewById(R.id.halloffame);
   		
   		// The tag must be an Integer set when the row was bound; a missing tag fails on unboxing
   		// to int, and a stale one picks whatever entry now sits at that index.
   		int pos = (Integer)insideLayout.getTag();
   		RankEntry result = (RankEntry)adapter.items.get(pos);
   		
   		
			// Text layout is the subject, a blank line, then one line per field as label, colon
			// and value. Position 3, for example, appears as 3 followed by a degree sign, and the
			// closing text gets no trailing newline.
			String shareText = adapter.tab.getString(R.string.condividi_subject) + "\n" + "\n" +
				result.getName() + "\n" + adapter.tab.getString(R.string.posizione)+ ": " + result.getPosition() + "\u00b0\n" +
				adapter.tab.getString(R.string.punti)+ ": " + result.getPoints() + "\n" +
				adapter.tab.getString(R.string.anno)+ ": " + result.getYear() + "\n" +
				adapter.tab.getString(R.string.trestellevinti)+ ": " + result.getAces() + "\n" +
				adapter.tab.getString(R.string.quattrostellevinti)+ ": " + result.getDoubleFaults() + "\n" +
				adapter.tab.getString(R.string.cinquestellevinti)+ ": " + result.getWinners() + "\n" +
				adapter.tab.getString(R.string.condividi_text);

	   		Intent shareIntent = new Intent(Intent.ACTION_SEND);
	   		shareIntent.setType("text/plain");
	   		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
	   		adapter.tab.startActivity(Intent.createChooser(shareIntent, adapter.tab.getString(R.string.condividi_corto)));	   
	   }
	
}
