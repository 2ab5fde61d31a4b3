/*
 * Exercises the learning screens reached from the main screen: the parts list, the sentence player
 * and the three blank-word games. Each game picks its question at random, so the helpers look up
 * the blanked word for the shown sentence in the shared row table and skip questions until exactly
 * one choice holds it. Some tests replace the shared rows with hand-made ones to pin down which
 * question is asked and how answers score. Screens start from the intents the main screen really
 * fires, so their extras are the real ones.
 */
package net.bridanor.sentencesleb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arblearn.ArbLearnClass;
import com.dalvevex.arblearn.ArbLearnGlobal;
import com.dalvevex.arblearn.ArbSentenceActivity;
import com.dalvevex.arblearn.ArbSentenceGlobal;
import com.dalvevex.arblearn.ArbSentenceSelection;
import com.dalvevex.arblearn.ArbSentenceSpace;
import com.dalvevex.arblearn.ArbSentenceTests;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SentenceScreensTest extends AppTestBase {

    /**
     * Opens the parts list from the main button, taps its first row and returns the intent that
     * tap started, with the first part's extras.
     */
    private Intent firstPartIntent() {
        Parts parts = start(Parts.class, clickStarts(main, R.id.imageParts));
        shadowOf((ListView) parts.findViewById(R.id.listParts)).performItemClick(0);
        return shadowOf(parts).getNextStartedActivity();
    }

    @Test
    public void partsListShowsEachTitleAndOpensItsSentences() {
        Parts parts = start(Parts.class, clickStarts(main, R.id.imageParts));
        ListView list = parts.findViewById(R.id.listParts);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(firstTitle(), ((TextView) row.findViewById(R.id.textName)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent sentences = shadowOf(parts).getNextStartedActivity();
        assertEquals(ArbSentenceActivity.class.getName(), sentences.getComponent().getClassName());
        assertEquals(R.raw.parts_00, sentences.getIntExtra("partID", 0));
        // The default is the opposite of the expected value, so a missing extra fails.
        assertEquals(TypeApp.isWord, sentences.getBooleanExtra("isWord", !TypeApp.isWord));
        assertEquals(firstTitle(), sentences.getStringExtra("partTitle"));
    }

    @Test
    public void sentenceScreenShowsStepsPlaysAndSpeaks() throws Exception {
        ArbSentenceActivity screen = start(ArbSentenceActivity.class, firstPartIntent());
        assertEquals(firstSentence(), text(screen, R.id.textSentence));
        assertEquals(ARABIC_FIRST, text(screen, R.id.textLatinSentence));
        // The first part holds five sentences, counted from 1.
        assertEquals("1/5", text(screen, R.id.textNumber));
        // In word mode the screen shows and speaks one word of the sentence with its translation;
        // otherwise the word row is gone and the whole sentence is spoken.
        if (TypeApp.isWord) {
            assertEquals("morning", text(screen, R.id.textWord));
            assertEquals("صباح", text(screen, R.id.textLatinWord));
            assertEquals("morning", spoken());
        } else {
            assertEquals(View.GONE, screen.findViewById(R.id.linearWord).getVisibility());
            assertEquals(firstSentence(), spoken());
        }

        screen.findViewById(R.id.imageArrowRight).performClick();
        assertEquals("2/5", text(screen, R.id.textNumber));
        assertEquals("كيف حالك اليوم؟", text(screen, R.id.textLatinSentence));
        screen.findViewById(R.id.imageArrowLeft).performClick();
        assertEquals("1/5", text(screen, R.id.textNumber));
        // On the first sentence the left arrow is hidden but still keeps its space.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imageArrowLeft).getVisibility());

        screen.findViewById(R.id.imageSentence).performClick();
        assertEquals(firstSentence(), spoken());

        // Index counts from 0 and play advances at once, so starting at 2 shows 4/5; the timers
        // then step to 5/5 and stop at the end, turning the icon back to play.
        screen.Index = 2;
        screen.findViewById(R.id.imagePlay).performClick();
        assertEquals("4/5", text(screen, R.id.textNumber));
        assertEquals(R.drawable.pause, image(screen, R.id.imagePlay));
        // Real sleeps, because the screen's timers run on their own clock; 5.8 seconds is enough
        // for one step.
        waitTimers(5800);
        assertEquals("5/5", text(screen, R.id.textNumber));
        waitTimers(5800);
        assertEquals(R.drawable.play, image(screen, R.id.imagePlay));
        assertEquals("5/5", text(screen, R.id.textNumber));
        assertTrue(text(screen, R.id.textTimer).matches("00:[01]\\d"));
        screen.onBackPressed();
    }

    /**
     * Parallel arrays: indexes 0 to 2 are answers A to C, and a row, its text, its mark image and
     * its right-answer mark share an index.
     */
    private static final int[] ANSWER_ROWS = {R.id.layoutAnswersA, R.id.layoutAnswersB, R.id.layoutAnswersC};
    private static final int[] ANSWER_TEXTS = {R.id.textAnswersA, R.id.textAnswersB, R.id.textAnswersC};
    private static final int[] ANSWER_IMAGES = {R.id.imageAnswersA, R.id.imageAnswersB, R.id.imageAnswersC};
    private static final int[] TRUE_MARKS = {R.drawable.a_true, R.drawable.b_true, R.drawable.c_true};

    /**
     * The blanked word is the Word of the row whose Sentence equals the question; null when none
     * matches.
     */
    private static String blankedWord(String sentence) {
        for (int i = 0; i < ArbSentenceGlobal.rowCount; i++) {
            if (ArbSentenceGlobal.row[i].Sentence.equals(sentence)) return ArbSentenceGlobal.row[i].Word;
        }
        return null;
    }

    /** The only answer row that holds the blanked word, asking new questions until there is one. */
    private static int rightRow(ArbSentenceTests screen) {
        // When the word fills no choice or several, there is no single right row, so the question
        // is answered with D and passed with next.
        while (true) {
            String word = blankedWord(screen.sentenceQuestion);
            int found = -1, count = 0;
            for (int i = 0; i < 3; i++) {
                if (text(screen, ANSWER_TEXTS[i]).equals(word)) { found = i; count++; }
            }
            if (count == 1) return found;
            screen.findViewById(R.id.layoutAnswersD).performClick();
            screen.findViewById(R.id.imageNext).performClick();
        }
    }

    @Test
    public void fillInTestScoresTheRightAnswerAndMarksBoth() {
        ArbSentenceTests screen = start(ArbSentenceTests.class, clickStarts(main, R.id.imageExams));
        // The blank shows as six dashes, and next stays hidden until an answer is chosen.
        assertTrue(text(screen, R.id.textQuestion).contains("------"));
        assertEquals(View.GONE, screen.findViewById(R.id.imageNext).getVisibility());

        int right = rightRow(screen);
        // The count reads question number over score; skipped questions have raised the number, so
        // it is read only now.
        String asked = text(screen, R.id.textCount).split("/")[0];
        screen.findViewById(ANSWER_ROWS[right]).performClick();
        // A right answer marks its own row with the true image and speaks the whole question
        // sentence.
        assertEquals(TRUE_MARKS[right], image(screen, ANSWER_IMAGES[right]));
        assertEquals(screen.sentenceQuestion, spoken());
        screen.findViewById(R.id.imageNext).performClick();
        assertEquals((Integer.parseInt(asked) + 1) + "/1", text(screen, R.id.textCount));
        assertEquals(View.GONE, screen.findViewById(R.id.imageNext).getVisibility());

        right = rightRow(screen);
        // The wrong pick is the next row round, for example right 2 gives row 0, or D when that
        // row also holds the word.
        int wrong = (right + 1) % 3;
        if (text(screen, ANSWER_TEXTS[wrong]).equals(blankedWord(screen.sentenceQuestion))) wrong = 3;
        int wrongRow = wrong == 3 ? R.id.layoutAnswersD : ANSWER_ROWS[wrong];
        screen.findViewById(wrongRow).performClick();
        // Index 3 stands for D. The wrong pick gets its false mark while the right row still gets
        // its true mark.
        int[] falseMarks = {R.drawable.a_false, R.drawable.b_false, R.drawable.c_false, R.drawable.d_false};
        int[] images = {R.id.imageAnswersA, R.id.imageAnswersB, R.id.imageAnswersC, R.id.imageAnswersD};
        assertEquals(falseMarks[wrong], image(screen, images[wrong]));
        assertEquals(TRUE_MARKS[right], image(screen, ANSWER_IMAGES[right]));
    }

    @Test
    public void lostWordScoresIgnoringCaseShowsTheWordAndMovesOn() {
        // The typed-word game starts at question 1 with a score of 0.
        ArbSentenceSpace screen = start(ArbSentenceSpace.class, clickStarts(main, R.id.imageExam2));
        assertTrue(text(screen, R.id.textSentence).contains("------"));
        assertEquals("1/0", text(screen, R.id.textNumber));
        String word = screen.wordCurrent;
        String sentence = screen.sentenceQuestion;
        ((EditText) screen.findViewById(R.id.editInput)).setText(word.toUpperCase());
        screen.findViewById(R.id.imageArrowRight).performClick();

        // A right word raises both numbers, speaks the sentence, shows the word in a dialog and
        // empties the input.
        assertEquals("2/1", text(screen, R.id.textNumber));
        assertEquals(sentence, spoken());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(word, ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("", text(screen, R.id.editInput));

        ((EditText) screen.findViewById(R.id.editInput)).setText(screen.wordCurrent + "x");
        screen.findViewById(R.id.imageArrowRight).performClick();
        assertEquals("3/1", text(screen, R.id.textNumber));
        screen.onBackPressed();
    }

    @Test
    public void sentenceSelectionScoresTheBlankedWord() {
        ArbSentenceSelection screen = start(ArbSentenceSelection.class, new Intent());
        int[] slots = {R.id.textWord1, R.id.textWord2, R.id.textWord3};
        int right = -1;
        // Draws new puzzles until exactly one slot holds the blanked word; right returns to -1
        // whenever zero or several slots match.
        while (right < 0) {
            String word = blankedWord(screen.sentenceQuestion);
            int count = 0;
            for (int i = 0; i < 3; i++) {
                if (text(screen, slots[i]).equals(word)) { right = i; count++; }
            }
            if (count != 1) { right = -1; screen.NewPuzzle(); }
        }
        assertTrue(text(screen, R.id.textSentence).contains("------"));
        String asked = text(screen, R.id.textNumber).split("/")[0];
        String sentence = screen.sentenceQuestion;
        screen.findViewById(slots[right]).performClick();
        assertEquals((Integer.parseInt(asked) + 1) + "/1", text(screen, R.id.textNumber));
        assertEquals(sentence, spoken());
        screen.onBackPressed();
    }

    /** Puts these sentences, each followed by its word, in place of the loaded ones. */
    private static void sentenceRows(String... sentenceAndWord) {
        // Arguments come in sentence and word pairs, so the row count is half their number; rows
        // past it stay but fall outside the count.
        ArbSentenceGlobal.rowCount = sentenceAndWord.length / 2;
        for (int i = 0; i < ArbSentenceGlobal.rowCount; i++) {
            ArbSentenceGlobal.row[i] = new ArbLearnClass.TSentence();
            ArbSentenceGlobal.row[i].Sentence = sentenceAndWord[2 * i];
            ArbSentenceGlobal.row[i].Word = sentenceAndWord[2 * i + 1];
        }
    }

    @Test
    public void sentenceGamesAskARowThatBeginsWithItsWordAndGiveUpWhenNoRowFits() {
        Class<?>[] games = {ArbSentenceSelection.class, ArbSentenceSpace.class, ArbSentenceTests.class};
        int[] asked = {R.id.textSentence, R.id.textSentence, R.id.textQuestion};
        for (int i = 0; i < games.length; i++) {
            // With a single row whose word is its first word, each game asks that row and blanks
            // that first word.
            sentenceRows("Cats sleep a lot.", "Cats");
            assertEquals("------ sleep a lot.", text(start(games[i].asSubclass(Activity.class), new Intent()), asked[i]));
            // When no row fits, the question text stays empty and the game records an error coded
            // Error04; the log is cleared so the base class's after-test check passes.
            sentenceRows("Hello.", "", "Thank you.", "you.");
            assertEquals("", text(start(games[i].asSubclass(Activity.class), new Intent()), asked[i]));
            assertTrue(ArbLearnGlobal.messageMain.startsWith("Error04: "));
            ArbLearnGlobal.messageMain = "";
        }
    }

    @Test
    public void sentenceChoicesThatEqualTheBlankedWordAreAllRight() {
        // Both rows have the word cat, so every choice shows cat and any pick scores; six picks
        // leave question 7 with a score of 6.
        sentenceRows("The cat sleeps.", "cat", "My cat eats.", "cat");
        ArbSentenceSelection selection = start(ArbSentenceSelection.class, new Intent());
        ArbSentenceTests tests = start(ArbSentenceTests.class, new Intent());
        int[] slots = {R.id.textWord1, R.id.textWord2, R.id.textWord3};
        // Selection moves on by itself after a pick, while the fill-in test needs next.
        for (int i = 0; i < 6; i++) {
            selection.findViewById(slots[i % 3]).performClick();
            tests.findViewById(ANSWER_ROWS[i % 3]).performClick();
            tests.findViewById(R.id.imageNext).performClick();
        }
        assertEquals("7/6", text(selection, R.id.textNumber));
        assertEquals("7/6", text(tests, R.id.textCount));
    }
}
