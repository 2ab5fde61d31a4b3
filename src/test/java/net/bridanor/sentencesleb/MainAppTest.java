/*
 * Drives the built app's main screen through Robolectric after the base class has started it and
 * let the splash pass. The tests check what the start sequence leaves behind: visible layouts,
 * speech language, loaded sentence rows and the saved launch count. They then check that each main
 * button and menu row starts the expected intent, dialog or finish, and that back needs two
 * presses on the main screen but one on a game screen.
 */
package net.bridanor.sentencesleb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arblearn.ArbSentenceGlobal;
import com.dalvevex.arblearn.ArbSentenceSpace;
import com.dalvevex.arblearn.ArbSentenceTests;
import com.dalvevex.arblearn.ArbSpeechSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

public class MainAppTest extends AppTestBase {

    @Test
    public void startsFromSplashToMainScreenWithItsSettingsAndSentences() {
        assertTrue(splashFirst);
        assertEquals(View.GONE, main.findViewById(R.id.include_splash).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.include_main).getVisibility());

        // Only the package named here counts as the sentence app, and only there must
        // TypeApp.isWord be true.
        boolean sentenceApp = pkg().equals("net.bridanor.learnenglishsentence");
        assertEquals(isFrench() ? ArbSpeechActivity.TLanguage.French : ArbSpeechActivity.TLanguage.English, main.typeLang1);
        assertEquals(sentenceApp, TypeApp.isWord);
        // French gives language index 2; every other flavour gives 1.
        assertEquals(isFrench() ? 2 : 1, TypeApp.indexLang);

        assertEquals(10, ArbSentenceGlobal.rowCount);
        assertTrue(ArbSentenceGlobal.row[0].Sentence.endsWith(firstSentence()));
        assertEquals(ARABIC_FIRST, ArbSentenceGlobal.row[0].LatinSentence);
        assertEquals("افتح النافذة من فضلك.", ArbSentenceGlobal.row[9].LatinSentence);

        // A default of -1 makes a missing key fail the check. The start sequence must add one to
        // the saved launch count and keep the static copy equal to it.
        int starts = main.getSharedPreferences(main.getString(R.string.app_name), Context.MODE_PRIVATE).getInt("indexMoreApp", -1);
        assertEquals(startsBefore + 1, starts);
        assertEquals(starts, ArbSpeechSetting.indexMoreApp);

        // speakOut goes through the Robolectric text to speech shadow, so both the spoken text and
        // the language it set can be read back.
        main.speakOut("Hello");
        assertEquals("Hello", spoken());
        assertEquals(isFrench() ? Locale.FRENCH : Locale.ENGLISH,
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void mainButtonsOpenPartsMenuAndBothTests() {
        Intent parts = clickStarts(main, R.id.imageParts);
        assertEquals(Parts.class.getName(), parts.getComponent().getClassName());
        assertEquals(R.raw.parts, parts.getIntExtra("partID", 0));
        assertEquals("Sentences", parts.getStringExtra("partTitle"));

        main.findViewById(R.id.imageMenu).performClick();
        assertEquals(6, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

        assertEquals(ArbSentenceTests.class.getName(), clickStarts(main, R.id.imageExams).getComponent().getClassName());
        assertEquals(ArbSentenceSpace.class.getName(), clickStarts(main, R.id.imageExam2).getComponent().getClassName());
    }

    /**
     * Opens the menu anew, picks the row at that position and returns the next intent the main
     * screen started, or null when the row started none.
     */
    private Intent chooseMenuRow(int row) {
        main.findViewById(R.id.imageMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void everyMenuRowDoesItsJob() {
        main.findViewById(R.id.imageMenu).performClick();
        assertEquals(Arrays.asList("More apps", "Settings", "Rate the app", "Share the app", "About", "Exit"),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).stream().map(Object::toString).toList());

        Intent more = chooseMenuRow(0);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", more.getDataString());

        assertEquals(ArbSpeechSetting.class.getName(), chooseMenuRow(1).getComponent().getClassName());

        Intent rate = chooseMenuRow(2);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg(), rate.getDataString());

        // Sharing starts a chooser; the send intent it wraps sits in the chooser's EXTRA_INTENT.
        Intent share = chooseMenuRow(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String appName = main.getString(R.string.app_name);
        assertEquals(appName + " https://play.google.com/store/apps/details?id=" + pkg(), share.getStringExtra(Intent.EXTRA_TEXT));

        // About starts no activity; its result is the latest alert dialog.
        chooseMenuRow(4);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(appName, shadowOf(about).getTitle().toString());
        assertEquals("Version 1.0", shadowOf(about).getMessage().toString());

        // Exit must finish the main screen; it is tried last because it leaves the activity
        // finishing.
        assertFalse(main.isFinishing());
        chooseMenuRow(5);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesMainOnSecondPressAndGameScreensAtOnce() {
        // The first press only shows the toast and records its time; the second, made at once and
        // so within the close delay, finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press back again to close", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // A game screen closes both through its close button and on a single back press.
        ArbSentenceSpace byClose = start(ArbSentenceSpace.class, new Intent());
        byClose.findViewById(R.id.imageClose).performClick();
        assertTrue(byClose.isFinishing());
        ArbSentenceSpace byBack = start(ArbSentenceSpace.class, new Intent());
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
    }
}
