/*
 * Fills in the learning menu's actions: more apps opens a web page, about shows a dialog and close
 * goes to Global.act, which MainApp.onCreate sets.
 */
package net.bridanor.sentencesleb;

import android.app.Activity;

import com.dalvevex.arbabout.ArgAbout;
import com.dalvevex.arblearn.AppLearnMenu;
import com.dalvevex.arbstandard.ArbInternet;

public class AppMenu extends AppLearnMenu {


    public AppMenu(Activity ua) {
        super(ua);
    }

    @Override
    public void moreApps() {
        ArbInternet.openURL(Global.act, "https://play.google.com/store/apps/developer?id=ExampleDeveloper");
    }

    @Override
    public void showAbout() {
        new ArgAbout(Global.act);
    }

    @Override
    public void closeAll() {
        Global.act.closeAll();
    }
}
