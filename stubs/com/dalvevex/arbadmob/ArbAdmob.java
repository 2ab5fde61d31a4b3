package com.dalvevex.arbadmob;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's ad service (AdMob banners, interstitials and rewarded videos): it shows
 * no ads. Closing and back go straight through the callbacks handed to startSuperFinishAds and
 * startBackPressed, so every screen still closes; the other members do nothing.
 */
public class ArbAdmob {
	public interface OnSuperFinishAds {
		void onSuperFinishAds();
	}

	public interface OnBackPressed {
		void onBackPressed();
	}

	public boolean isViewAdsStart = true;
	private OnSuperFinishAds onSuperFinishAds;
	private OnBackPressed onBackPressed;

	public ArbAdmob(Activity activity) {
	}

	public void startSuperFinishAds(OnSuperFinishAds listener) {
		onSuperFinishAds = listener;
	}

	public void startBackPressed(OnBackPressed listener) {
		onBackPressed = listener;
	}

	public void adsClose() {
		if (onSuperFinishAds != null) onSuperFinishAds.onSuperFinishAds();
	}

	public void onBackPressed() {
		if (onBackPressed != null) onBackPressed.onBackPressed();
	}

	public void startAdmob(String keyBanner, int layoutADS, boolean showCloseAdsByBack) {
	}

	public void startAdmob(String keyBanner, LinearLayout layoutADS, boolean showCloseAdsByBack) {
	}

	public void startAdmobInterstitial(String keyInterstitial, boolean showCloseAdsByBack, boolean preLoad) {
	}

	public void startAdmobRewarded(String keyVideoRewarded) {
	}

	public void setHideAds() {
	}

	public void showAdmobThread() {
	}

	public void showAdmobRewarded() {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
