/*
 * Gives an activity one lazily created ArbAdmob helper and routes ad setup, ad display, the back
 * key, closing and lifecycle events through it. Each start method calls createAdmob first, so the
 * helper exists before it is used. While no helper exists, the show methods do nothing and the
 * close and back paths fall back to a plain finish or back. The helper in turn reaches this
 * activity's inherited finish and onBackPressed through the two callbacks handed to it on
 * creation.
 */
package com.dalvevex.arbadmob;

import android.view.View;
import android.widget.LinearLayout;

import com.dalvevex.arbactivity.ArbSpeechActivity;

public class ArbBaseAdmob extends ArbSpeechActivity {
    public ArbAdmob arbAdmob;
    public boolean isViewAdsStart = true;
    /**
     * Builds the helper only once; later calls return at once. isViewAdsStart is copied here, so
     * changing the field afterwards has no effect on an existing helper.
     */
    public void createAdmob() {
        if (arbAdmob == null) {
            arbAdmob = new ArbAdmob(this);
            arbAdmob.isViewAdsStart = isViewAdsStart;
            arbAdmob.startSuperFinishAds(new ArbAdmob.OnSuperFinishAds() {
                @Override
                public void onSuperFinishAds() {
                    // Goes to the parent class's finish, skipping any finish override declared
                    // further down the class chain.
                    ArbBaseAdmob.super.finish();
                }
            });
            arbAdmob.startBackPressed(new ArbAdmob.OnBackPressed() {
                @Override
                public void onBackPressed() {
                    // Uses the parent class's onBackPressed; the override in this class would
                    // route the key back to arbAdmob again.
                    ArbBaseAdmob.super.onBackPressed();
                }
            });
        }
    }
    /**
     * Exceptions from creating or starting the banner are swallowed, so a failed ad leaves the
     * screen running without one; the interstitial and rewarded starters below do not catch.
     */
    public void startAdmob(String keyBanner,int layoutADS,boolean showCloseAdsByBack){
        try {
            createAdmob();
            arbAdmob.startAdmob(keyBanner, layoutADS, showCloseAdsByBack);
        }catch (Exception ignored){}
    }
    public void startAdmob(String keyBanner,LinearLayout layoutADS,boolean showCloseAdsByBack){
        try {
            createAdmob();
            arbAdmob.startAdmob(keyBanner, layoutADS, showCloseAdsByBack);
        }catch (Exception ignored){}
    }
    public void startAdmobInterstitial(String keyInterstitial, boolean showCloseAdsByBack) {
        startAdmobInterstitial(keyInterstitial, showCloseAdsByBack, false);
    }
    public void startAdmobInterstitial(String keyInterstitial, boolean showCloseAdsByBack, boolean preLoad) {
        createAdmob();
        arbAdmob.startAdmobInterstitial(keyInterstitial, showCloseAdsByBack,preLoad);
    }

    public void startAdmobRewarded(String keyVideoRewarded) {
        createAdmob();
        arbAdmob.startAdmobRewarded(keyVideoRewarded);
    }
    public class ads_close implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clickCloseAds();
        }
    }
    /**
     * Without a helper there is nothing to close, so the screen just finishes.
     */
    public void clickCloseAds() {
        try {
            if (arbAdmob != null) {
                arbAdmob.adsClose();
            } else {
                super.finish();
            }
        }catch (Exception ignored){}
    }
    @Override
    public void setLoadAdsFacebook(boolean loadAdsFacebook_){
        super.setLoadAdsFacebook(loadAdsFacebook_);
        try {
            // Hides the admob ads only when the other provider is being turned on; turning it off
            // leaves them as they are.
            if (arbAdmob != null && loadAdsFacebook_) {
                arbAdmob.setHideAds();
            }
        }catch (Exception ignored){}
    }
    @Override
    public void onBackPressed() {
        if (arbAdmob != null) {
            arbAdmob.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void showAdmobInterstitial() {
        if (arbAdmob != null) {
            arbAdmob.showAdmobThread();
        }
    }
    public void showAdmobRewarded(){
        if (arbAdmob != null) {
            arbAdmob.showAdmobRewarded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (arbAdmob !=null)
                arbAdmob.resume();
        }catch (Exception ignored){}
    }

    @Override
    protected void onPause() {
        // The helper is paused and destroyed before the activity's own pause and destroy run,
        // while on resume it restarts after the activity.
        try {
            if (arbAdmob !=null)
                arbAdmob.pause();
        }catch (Exception ignored){}
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            if (arbAdmob !=null)
                arbAdmob.destroy();
        }catch (Exception ignored){}
        super.onDestroy();
    }
}
