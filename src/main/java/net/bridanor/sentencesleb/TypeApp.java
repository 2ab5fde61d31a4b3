/*
 * Sets up each app from its package name: ad unit IDs, spoken language, and whether parts are
 * words or sentences.
 */
package net.bridanor.sentencesleb;

import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arblearn.ArbSpeechTypeApp;

public class TypeApp extends ArbSpeechTypeApp {

    /**
     * Read by Global.LoadFileLang to choose the conversion mode.
     */
    public static int indexLang=1;//lang 0-ar 1-en 2-fr
    public static boolean isWord;//words and sentences parts

    /**
     * An unknown package changes nothing, so indexLang stays 1, isWord stays false, and the ad IDs
     * and typeLang1 keep their inherited values.
     */
    public static void StartTypeApp(MainApp act) {
        String packageName = act.getPackageName();
        if(packageName.equals("net.bridanor.learnenglishsentence")) {
            adsID = "YOUR_ADMOB_BANNER_ID_1";
            adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_1";
            act.typeLang1 = ArbSpeechActivity.TLanguage.English;
            //logic
            isWord = true;//words
            indexLang=1;//english lang file
        }
        else if(packageName.equals("net.bridanor.learnenglishgeneral")) {
            adsID = "YOUR_ADMOB_BANNER_ID_2";
            adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_2";
            act.typeLang1 = ArbSpeechActivity.TLanguage.English;
            //logic
            isWord = false;//sentences
            indexLang=1;//english lang file
        }
        else if(packageName.equals("net.bridanor.learnfrenchgeneral")) {
            adsID = "YOUR_ADMOB_BANNER_ID_3";
            adsInterstitialID = "YOUR_ADMOB_INTERSTITIAL_ID_3";
            act.typeLang1 = ArbSpeechActivity.TLanguage.French;
            //logic
            isWord = false;//sentences
            indexLang=2;//french lang file
        }
    }
}
