/*
 * Robolectric tests for the library's speech settings screen: stored values fill its widgets, Save
 * writes changes and Cancel leaves them, gathered errors show only on a debuggable build, a size
 * index maps to text appearances, and large screens default one size up. The tests and the screen
 * share two things: the app's preferences file and the static fields of ArbSpeechSetting, which
 * reload refills from that file. So each test writes preferences first, then calls reload, then
 * starts the screen.
 */
package net.bridanor.sentencesleb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.dalvevex.arblearn.ArbLearnGlobal;
import com.dalvevex.arblearn.ArbSpeechSetting;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {
    /**
     * Menu item ids handed to onOptionsItemSelected through RoboMenuItem; the tests rely on the
     * screen treating 1 as cancel and 2 as save.
     */
    private static final int CANCEL = 1, SAVE = 2;

    /**
     * Preferences file named after the app_name string, opened private; the tests expect
     * ArbSpeechSetting to read and write this same file.
     */
    private SharedPreferences prefs() {
        return main.getSharedPreferences(main.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Casting to CompoundButton lets one helper read both the radio buttons and the check box.
     */
    private static boolean checked(ArbSpeechSetting screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void settingsShowStoredValuesSaveChangesAndCancelLeavesThem() {
        // commit writes at once, so the reload below already sees index 0, which the screen shows
        // as the small-font radio.
        prefs().edit().putInt("indexSize2", 0).putInt("rate", 12).putBoolean("isAutoSpeak", false).commit();
        ArbSpeechSetting.reload(main);
        ArbSpeechSetting screen = start(ArbSpeechSetting.class, new Intent());
        assertTrue(checked(screen, R.id.radioFontSmall));
        assertEquals(12, ((SeekBar) screen.findViewById(R.id.seekRate)).getProgress());
        assertFalse(checked(screen, R.id.checkAutoSpeak));
        assertEquals(View.GONE, screen.findViewById(R.id.layoutAutoUpdate01).getVisibility());

        ((RadioButton) screen.findViewById(R.id.radioFontLarge)).setChecked(true);
        ((SeekBar) screen.findViewById(R.id.seekRate)).setProgress(15);
        ((CheckBox) screen.findViewById(R.id.checkAutoSpeak)).setChecked(true);
        screen.onOptionsItemSelected(new RoboMenuItem(SAVE));
        assertTrue(screen.isFinishing());
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
        assertEquals(15, main.rateSpeak);

        // The statics are overwritten with other values so the asserts after reload prove the
        // saved values came from storage, not from memory left by the save.
        ArbSpeechSetting.indexSize = 0;
        ArbSpeechSetting.rate = 7;
        ArbSpeechSetting.isAutoSpeak = false;
        ArbSpeechSetting.reload(main);
        assertEquals(2, ArbSpeechSetting.indexSize);
        assertEquals(15, ArbSpeechSetting.rate);
        assertTrue(ArbSpeechSetting.isAutoSpeak);

        // Picking small and then cancelling must leave the stored index at 2; -1 as the default
        // tells a missing key apart from a written one.
        ArbSpeechSetting cancelled = start(ArbSpeechSetting.class, new Intent());
        ((RadioButton) cancelled.findViewById(R.id.radioFontSmall)).setChecked(true);
        cancelled.onOptionsItemSelected(new RoboMenuItem(CANCEL));
        assertTrue(cancelled.isFinishing());
        assertEquals(2, prefs().getInt("indexSize2", -1));
    }

    @Test
    public void gatheredErrorsShowOnlyOnDebuggableBuild() {
        // With the debuggable flag unset, the gathered error stays hidden.
        ArbLearnGlobal.addError("Error99: ", new IllegalStateException("broken"));
        ArbSpeechSetting release = start(ArbSpeechSetting.class, new Intent());
        assertEquals(View.GONE, release.findViewById(R.id.textMessage).getVisibility());

        // Once the flag is set, the next screen shows the error as prefix, exception text and
        // newline, and the global message is emptied after being shown.
        main.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ArbSpeechSetting debug = start(ArbSpeechSetting.class, new Intent());
        assertEquals(View.VISIBLE, debug.findViewById(R.id.textMessage).getVisibility());
        assertEquals("Error99: java.lang.IllegalStateException: broken\n", text(debug, R.id.textMessage));
        assertEquals("", ArbLearnGlobal.messageMain);
    }

    @Test
    public void sizeIndexMapsToTextAppearances() {
        int small = android.R.style.TextAppearance_Small, medium = android.R.style.TextAppearance_Medium,
                large = android.R.style.TextAppearance_Large;
        // Each row holds an index, then the expected getSizeText, getSizeBig and getSizePart
        // results. Index 5 lies outside 0 to 2 and maps the same as 1.
        int[][] expected = {{0, small, medium, medium}, {1, medium, large, medium}, {2, large, large, large}, {5, medium, large, medium}};
        for (int[] row : expected) {
            ArbSpeechSetting.indexSize = row[0];
            assertEquals(row[1], ArbSpeechSetting.getSizeText());
            assertEquals(row[2], ArbSpeechSetting.getSizeBig());
            assertEquals(row[3], ArbSpeechSetting.getSizePart());
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletDefaultsOneSizeLarger() {
        // Clearing the file leaves no stored size, so reload falls back to its default of 0. The
        // large qualifier raises that default to 1.
        prefs().edit().clear().commit();
        ArbSpeechSetting.reload(main, 0);
        assertEquals(1, ArbSpeechSetting.indexSize);
    }
}
