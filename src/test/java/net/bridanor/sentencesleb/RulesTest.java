/*
 * Checks the helpers the screens depend on without starting a screen: translation lookup by
 * convert type, resource ids built from text, picking a word from a sentence, and seconds shown as
 * clock time. All checks use the app's real raw and drawable resources.
 */
package net.bridanor.sentencesleb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalvevex.arbactivity.ArbLang;
import com.dalvevex.arblearn.ArbSentenceGlobal;
import com.dalvevex.arbstandard.ArbConvert;
import com.dalvevex.arbstandard.ArbDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void langConvertsByTypeAndMissesGiveEmptyOrTheText() {
        ArbLang lang = new ArbLang(context);
        lang.load(R.raw.lang_en, R.raw.lang_ar, R.raw.lang_fr, ArbLang.TConvertType.EngToArb);
        assertEquals("كيف حالك اليوم؟", lang.getLang("How are you today?"));
        // The key ignores a leading byte-order mark, case and surrounding spaces, so this still
        // finds the first English line.
        assertEquals(AppTestBase.ARABIC_FIRST, lang.getLang("\uFEFFgood MORNING, my friend. "));
        assertEquals("قطة", lang.langToLang("cat"));
        // EngToArb maps English lines only, so a French phrase misses: getLang gives "" and
        // langToLang gives the text back.
        assertEquals("", lang.getLang("Bonjour, mon ami."));
        assertEquals("Bonjour, mon ami.", lang.langToLang("Bonjour, mon ami."));

        lang.load(R.raw.lang_en, R.raw.lang_ar, R.raw.lang_fr, ArbLang.TConvertType.LatToArb);
        assertEquals(AppTestBase.ARABIC_FIRST, lang.getLang("Bonjour, mon ami."));
        assertEquals("", lang.getLang("Good morning, my friend."));

        // None clears the map and loads nothing, so the French line that LatToArb added is gone.
        lang.load(R.raw.lang_en, R.raw.lang_ar, R.raw.lang_fr, ArbLang.TConvertType.None);
        assertEquals("", lang.getLang("Bonjour, mon ami."));
    }

    @Test
    public void textToIdJoinsPathAndNameInLowerCaseWithUnderscores() {
        assertEquals(R.raw.parts_00, ArbConvert.TextToID(context, "parts", "00", "raw"));
        // An empty path adds no prefix; trimming, lower case and a hyphen turned into an
        // underscore make " Parts-01 " into parts_01.
        assertEquals(R.raw.parts_01, ArbConvert.TextToID(context, "", " Parts-01 ", "raw"));
        assertEquals(R.raw.parts_01, Global.TextToID(context, "parts", "01", "raw"));
        assertEquals(R.drawable.cat, ArbConvert.TextToID(context, "", "Cat", "drawable"));
        assertEquals(0, ArbConvert.TextToID(context, "parts", "99", "raw"));
    }

    @Test
    public void wordOfSentenceIsNeverTheFirstNorOneLetter() {
        List<String> allowed = Arrays.asList("cat", "sleeps", "on", "the", "bed.");
        // The word is drawn at random, so fifty draws must each land on a word after the first;
        // "The" is not in the list, although the later "the" is.
        for (int i = 0; i < 50; i++) {
            assertTrue(allowed.contains(ArbSentenceGlobal.GetWordSentence("The cat sleeps on the bed.")));
        }
        // A single word, only one-letter words after the first, or null all give "".
        assertEquals("", ArbSentenceGlobal.GetWordSentence("Hello."));
        assertEquals("", ArbSentenceGlobal.GetWordSentence("Go a b c"));
        assertEquals("", ArbSentenceGlobal.GetWordSentence(null));
    }

    @Test
    public void secondsShowAsMinutesAndSecondsWithHoursInFront() {
        assertEquals("00:00", ArbDateTime.intToTime(0));
        assertEquals("01:15", ArbDateTime.intToTime(75));
        assertEquals("59:59", ArbDateTime.intToTime(3599));
        // 3675 seconds is 1 hour with 75 seconds left, which is 1 minute 15 seconds.
        assertEquals("01:01:15", ArbDateTime.intToTime(3675));
    }
}
