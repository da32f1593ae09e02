/*
 * Click handler for a standings row that opens PlayerTab for the player shown in that row. It
 * passes from=1 and the player id as intent extras.
 */
package com.welvoria.tennissimdemo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.welvoria.tennissimdemo.R;

final class StandingOpenPlayerListener implements View.OnClickListener {

    private StandingAdapter playerHolder;

    StandingOpenPlayerListener(StandingAdapter holder) {

        playerHolder = holder;
    }

    public final void onClick(View v) {
        LinearLayout playerView = (LinearLayout) v
                .findViewById(R.id.standing);
        Intent playerIntent = new Intent(
                playerHolder.tab.getApplicationContext(),
                PlayerTab.class);
        playerIntent.putExtra("from", 1);
        // The id comes from the tag of the R.id.standing layout inside the clicked view, so that
        // tag must hold an Integer or the cast throws ClassCastException.
        playerIntent.putExtra("id", (Integer) playerView.getTag());
        playerHolder.tab.startActivity(playerIntent);
    }
}
