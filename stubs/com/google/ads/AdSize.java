// Stand-in for the ad SDK, which is not served here: it shows no ad.
package com.google.ads;

public final class AdSize {

	/**
	 * Carries no width or height, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
