/*
 * Fills the options menu with six rows and dispatches a tapped row by its ID: setting opens
 * ArbSpeechSetting, rating and sharing go to ArbInternet, and more apps, about and exit call hooks
 * that are empty here for a subclass to fill in.
 */
package com.dalvevex.arblearn;

import android.app.Activity;
import android.content.Intent;

import com.dalvevex.arbstandard.ArbInternet;
import com.dalvevex.arbstandard.ArbMenu;

public class AppLearnMenu extends ArbMenu {

    private final int moreAppID = 1;
    private final int aboutID = 3;
    private final int exitID = 4;
    private final int settingID = 5;
    private final int ratingAppID = 6;
    private final int shareAppID = 8;
    public AppLearnMenu( Activity act_) {
        super( act_);
    }

    @Override
    public void startMenu() {
        // Rows appear in the order they are added, not in ID order.
        addRow(this.moreAppID, R.string.arb_more_apps);
        addRow(this.settingID, R.string.arb_setting);
        addRow(this.ratingAppID, R.string.arb_rating_app);
        addRow(this.shareAppID,R.string.arb_share_app);
        addRow(this.aboutID, R.string.arb_about);
        addRow(this.exitID, R.string.arb_exit);
    }

    /**
     * An ID matching no row falls through every branch and does nothing.
     */
    @Override
    public void clickMenu(int ID) {
        if (ID == this.settingID){
            act.startActivity(new Intent(act, ArbSpeechSetting.class));
        }else if (ID == this.ratingAppID){
            ArbInternet.reatingApp(act);
        }else if (ID == this.moreAppID){
            moreApps();
        }else if (ID == this.shareAppID){
            ArbInternet.shareApp(act);
        }else if (ID == this.aboutID){
            showAbout();
        }else if (ID == this.exitID){
            closeAll();
        }
    }
    /**
     * Empty hooks; without an override these three rows do nothing when tapped.
     */
    public void moreApps(){}
    public void showAbout(){}
    public void closeAll(){}
}
