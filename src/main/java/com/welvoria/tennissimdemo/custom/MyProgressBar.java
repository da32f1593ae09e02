/*
 * Paints a caption over the standard progress bar, using black paint with the Settings singleton's
 * normal font, set up in both constructors. setText stores the caption, and onDraw reads it on
 * every pass.
 */
package com.welvoria.tennissimdemo.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.welvoria.tennissimdemo.model.Settings;

//
//Progress bar that draws a text label centered over itself.
//
public class MyProgressBar extends ProgressBar {
	
	private String text;
	private Paint paint = new Paint();
	
	public MyProgressBar(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		paint.setColor(Color.BLACK);
		Typeface fontNormal = Settings.getInstance().getFontNormal();
		paint.setTypeface(fontNormal);		
	}
	
	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		
		paint.setColor(Color.BLACK);
		Typeface fontNormal = Settings.getInstance().getFontNormal();
		paint.setTypeface(fontNormal);
	}
	
	public final synchronized void setText(String text){
		
	    this.text = text;
        drawableStateChanged();
    }

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);

        if (text != null && paint != null) {
        	
        	Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Text bounds are measured from the baseline origin, so subtracting their center puts
            // the text's middle at the view's middle: width 200 and bounds 0..60 give centerX 30
            // and x 70; height 40 and bounds -20..0 give centerY -10 and a baseline y of 30.
            int x = getWidth()/2 - bounds.centerX();
            int y = getHeight()/2 - bounds.centerY();
            canvas.drawText(text, x, y, paint);
        }
	}
}
