// Stand-in for the ad SDK, which is not served here: it shows no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

	/**
	 * Ignores the size and unit id and starts hidden, unlike the SDK view.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setVisibility(View.GONE);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
