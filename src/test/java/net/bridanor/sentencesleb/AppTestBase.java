package net.bridanor.sentencesleb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevex.arblearn.ArbLearnGlobal;
import com.dalvevex.arblearn.ArbSpeechSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.concurrent.TimeUnit;

/**
 * Starts the built app's Main as a user does and lets the splash pass; helpers read the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * This is the Arabic of the first sentence in every app. Both the sentence rows and lang_ar
     * give it.
     */
    static final String ARABIC_FIRST = "صباح الخير يا صديقي.";

    protected MainApp main;
    protected boolean splashFirst;
    protected int startsBefore;

    @Before
    public void startApp() throws Exception {
        // A new process starts with these at their defaults; earlier tests may have changed them.
        ArbSpeechSetting.isAutoSpeak = true;
        ArbLearnGlobal.messageMain = "";
        // The count is saved before Main starts, so a test can check that the start count rose by
        // exactly one.
        startsBefore = ArbSpeechSetting.indexMoreApp;
        // Main is looked up by the running package name, so the same tests run against each app's
        // own Main.
        Class<? extends MainApp> mainClass = Class.forName(pkg() + ".Main").asSubclass(MainApp.class);
        main = Robolectric.buildActivity(mainClass).setup().get();
        // This is read before idling, while the splash is still on screen.
        splashFirst = main.findViewById(R.id.include_splash).isShown();
        // 2000 ms passes the 1500 ms splash delay, so startTimer's steps have run when a test
        // begins.
        idle(2000);
    }

    /** The screens swallow their errors into messageMain: none may have happened. */
    @After
    public void noSwallowedErrors() {
        assertEquals("", ArbLearnGlobal.messageMain);
    }

    static String pkg() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    static boolean isFrench() {
        return pkg().equals("net.bridanor.learnfrenchgeneral");
    }

    static String firstTitle() {
        return isFrench() ? "Salutations" : "Greetings";
    }

    static String firstSentence() {
        return isFrench() ? "Bonjour, mon ami." : "Good morning, my friend.";
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Waits for the screens' real timers, then runs what they posted. */
    static void waitTimers(long ms) throws InterruptedException {
        // This sleeps in real time, then runs what is due on the main looper. idle(ms) only
        // advances the looper's clock.
        Thread.sleep(ms);
        idle(0);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and hands back the intent that the click started. */
    static Intent clickStarts(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The result is null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String spoken() {
        // This reads the most recently created TextToSpeech, so it follows whichever screen
        // started last.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }
}
