package com.welvoria.tennissimdemo.custom;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Attach only to TextViews; other views fail the cast on ACTION_DOWN.
 */
public final class TextColorTouchListener implements View.OnTouchListener {
	
	// Change text color of a TextView on touch event
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
	
				((TextView)v).setTextColor(Color.RED);
				break;
	
			case MotionEvent.ACTION_UP:
			// Cancel restores black too, so an aborted gesture leaves no red text.
			case MotionEvent.ACTION_CANCEL:
	
				((TextView)v).setTextColor(Color.BLACK);
				break;
		}
		// the event is not consumed here
		return false;
	}
}
