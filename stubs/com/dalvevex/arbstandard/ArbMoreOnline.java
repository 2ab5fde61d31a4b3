package com.dalvevex.arbstandard;

import android.app.Activity;

/**
 * Stand-in for the maker's online promotion of its other apps (an ad): it shows no promotion.
 */
public class ArbMoreOnline {
	public static boolean isShowAds(int indexStart) {
		return false;
	}

	public ArbMoreOnline(Activity activity, String name) {
	}
}
