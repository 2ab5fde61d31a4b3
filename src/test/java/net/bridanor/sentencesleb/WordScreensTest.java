/*
 * Robolectric tests that drive the library's word screens the way a caller does. Before each test
 * the word list is loaded into ArbWordGlobal's static rows, and some tests then overwrite those
 * rows to force edge cases. The pictured helper maps the shown picture back to its Latin name
 * through the row IDs; drop sends a synthetic drop event to a blank; letterButton maps a letter to
 * a hangman key. Scores are read from textNumber as "question/right", so a fresh screen shows
 * "1/0" and one right answer makes "2/1".
 */
package net.bridanor.sentencesleb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevex.arblearn.ArbDragDropExam;
import com.dalvevex.arblearn.ArbHangmanGame;
import com.dalvevex.arblearn.ArbLearnClass;
import com.dalvevex.arblearn.ArbLearnGlobal;
import com.dalvevex.arblearn.ArbLearnList;
import com.dalvevex.arblearn.ArbSelectionExam;
import com.dalvevex.arblearn.ArbSentenceActivity;
import com.dalvevex.arblearn.ArbSentenceGlobal;
import com.dalvevex.arblearn.ArbSentenceSelection;
import com.dalvevex.arblearn.ArbSentenceSpace;
import com.dalvevex.arblearn.ArbSpaceExam;
import com.dalvevex.arblearn.ArbWordGlobal;
import com.dalvevex.arblearn.ArbWordSelection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's word screens, fed as a caller does: ArbWordGlobal.setWord, then the screen.
 */
public class WordScreensTest extends AppTestBase {

    /**
     * Runs before every test, so rows and rowCount changed by one test are restored for the next.
     */
    @Before
    public void loadWords() {
        ArbWordGlobal.setWord(main, Global.lang, null, R.raw.words);
    }

    /**
     * Matches the drawable id shown in the view against each loaded row's ID and returns that
     * row's Latin name, or null when no row matches.
     */
    private static String pictured(Activity screen, int imageId) {
        int picture = image(screen, imageId);
        for (int i = 0; i < ArbWordGlobal.rowCount; i++) {
            if (ArbWordGlobal.row[i].ID == picture) return ArbWordGlobal.row[i].Latin;
        }
        return null;
    }

    /** Picks the only name that fits the picture (drawing new puzzles until one does) and checks the score. */
    private static void choosesThePicturedWord(Activity screen, Runnable newPuzzle) {
        int[] names = {R.id.textName1, R.id.textName2, R.id.textName3};
        // R.raw.words must load exactly six words, and a fresh screen starts on question 1 with
        // none right.
        assertEquals(6, ArbWordGlobal.rowCount);
        assertEquals("1/0", text(screen, R.id.textNumber));
        int right = -1;
        // A puzzle where zero or two names match the picture can't tell the right choice apart, so
        // newPuzzle draws another until exactly one matches.
        while (right < 0) {
            int count = 0;
            for (int i = 0; i < 3; i++) {
                if (text(screen, names[i]).equals(pictured(screen, R.id.imageView))) { right = i; count++; }
            }
            if (count != 1) { right = -1; newPuzzle.run(); }
        }
        String word = text(screen, names[right]);
        String asked = text(screen, R.id.textNumber).split("/")[0];
        screen.findViewById(names[right]).performClick();
        // A right click moves from question n to n+1 and raises the right count from 0 to 1, e.g.
        // "1/0" becomes "2/1", and speaks the chosen word.
        assertEquals((Integer.parseInt(asked) + 1) + "/1", text(screen, R.id.textNumber));
        assertEquals(word, spoken());
        screen.onBackPressed();
    }

    @Test
    public void wordSelectionScoresThePicturedWord() {
        ArbWordSelection screen = start(ArbWordSelection.class, new Intent());
        // The screen's NewPuzzle method is passed as the Runnable that draws a fresh puzzle.
        choosesThePicturedWord(screen, screen::NewPuzzle);
    }

    @Test
    public void selectionExamScoresThePicturedWord() {
        ArbSelectionExam screen = start(ArbSelectionExam.class, new Intent());
        choosesThePicturedWord(screen, screen::NewPuzzle);
    }

    @Test
    public void spaceExamScoresTheTypedNameIgnoringCase() {
        ArbSpaceExam screen = start(ArbSpaceExam.class, new Intent());
        String word = pictured(screen, R.id.imageView);
        ((EditText) screen.findViewById(R.id.editName)).setText(word.toLowerCase());
        screen.findViewById(R.id.imageArrowRight).performClick();
        assertEquals("2/1", text(screen, R.id.textNumber));
        assertEquals(word, spoken());
        // A second click moves on to question 3 and leaves the right count at 1.
        screen.findViewById(R.id.imageArrowRight).performClick();
        assertEquals("3/1", text(screen, R.id.textNumber));
        screen.onBackPressed();
    }

    @Test
    public void dragDropFullRoundShowsTheResult() {
        ArbDragDropExam screen = start(ArbDragDropExam.class, new Intent());
        int[] words = {R.id.textWord1, R.id.textWord2, R.id.textWord3, R.id.textWord4};
        String first = pictured(screen, R.id.imageView1);
        View word1 = screen.findViewById(R.id.textWord1);
        View word2 = screen.findViewById(R.id.textWord2);
        // Each word's tag is the 1-based number of its own blank. Dropping word1 on word2's blank
        // is wrong, so word1 stays visible.
        drop(screen, SPACES[(Integer) word2.getTag() - 1], word1);
        drop(screen, SPACES[(Integer) word2.getTag() - 1], word2);
        assertEquals(View.VISIBLE, word1.getVisibility());
        for (int id : words) {
            View word = screen.findViewById(id);
            drop(screen, SPACES[(Integer) word.getTag() - 1], word);
            // A word dropped on its own blank is hidden. After the fourth word the round ends and
            // shows a result dialog.
            if (id == R.id.textWord1) assertEquals(View.INVISIBLE, word.getVisibility());
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(first, ((TextView) result.findViewById(R.id.textWord1)).getText().toString());
        assertEquals(first, ((TextView) result.findViewById(R.id.textSpace1)).getText().toString());
        assertEquals("2/1", text(screen, R.id.textNumber));
        // The result pairs the first picture's name with blank 1, the score becomes "2/1", and
        // word1 shows again for the next round.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textWord1).getVisibility());
        screen.onBackPressed();
    }

    /**
     * Blanks in order; a word whose tag is t belongs at index t - 1.
     */
    private static final int[] SPACES = {R.id.textSpace1, R.id.textSpace2, R.id.textSpace3, R.id.textSpace4};

    /**
     * Builds an ACTION_DROP event that carries the dragged word as its local state and dispatches
     * it to the blank's view.
     */
    private static void drop(Activity screen, int blank, View word) {
        screen.findViewById(blank).dispatchDragEvent(
                DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, word, null, null, null, null, false));
    }

    @Test
    public void equalWordsAreRightInEveryChoiceAndBlank() {
        // Two identical rows make every choice and every blank equal to the pictured word.
        ArbWordGlobal.row[0] = new ArbLearnClass.TWord(main, "", "cat");
        ArbWordGlobal.row[1] = new ArbLearnClass.TWord(main, "", "cat");
        ArbWordGlobal.rowCount = 2;
        ArbWordSelection selection = start(ArbWordSelection.class, new Intent());
        ArbSelectionExam exam = start(ArbSelectionExam.class, new Intent());
        int[] names = {R.id.textName1, R.id.textName2, R.id.textName3};
        // Six clicks cycle through all three names on both screens, and each click counts as
        // right, giving "7/6". A choice scores by matching text, not by its position.
        for (int i = 0; i < 6; i++) {
            selection.findViewById(names[i % 3]).performClick();
            exam.findViewById(names[i % 3]).performClick();
        }
        assertEquals("7/6", text(selection, R.id.textNumber));
        assertEquals("7/6", text(exam, R.id.textNumber));

        ArbDragDropExam dragDrop = start(ArbDragDropExam.class, new Intent());
        for (int id : new int[] {R.id.textWord1, R.id.textWord2, R.id.textWord3, R.id.textWord4}) {
            View word = dragDrop.findViewById(id);
            // tag % 4 puts each word on the next word's blank (tag 1 goes to blank 2, tag 4 to
            // blank 1), yet the round still finishes "2/1" because all the words are equal.
            drop(dragDrop, SPACES[(Integer) word.getTag() % 4], word);
        }
        assertEquals("2/1", text(dragDrop, R.id.textNumber));
    }

    @Test
    public void storesStopAtTheirCapacityOnTheLastFilledRow() {
        // Starting three rows short of capacity and adding the whole group ends with rowCount at
        // length - 1, not at the array length.
        ArbWordGlobal.rowCount = ArbWordGlobal.row.length - 3;
        ArbWordGlobal.addGroupWord(main, "", R.raw.words, false);
        assertEquals(ArbWordGlobal.row.length - 1, ArbWordGlobal.rowCount);
        ArbSentenceGlobal.rowCount = ArbSentenceGlobal.row.length - 3;
        ArbSentenceGlobal.addGroupSentence(main, 0, R.raw.parts_00, false);
        assertEquals(ArbSentenceGlobal.row.length - 1, ArbSentenceGlobal.rowCount);
        // Emptied so no message from these loads carries into the next test.
        ArbLearnGlobal.messageMain = "";
    }

    /**
     * Finds live java.util.Timer threads by the "Timer-" prefix that Timer gives its threads by
     * default.
     */
    private static List<Thread> timerThreads() {
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        return timers;
    }

    /** Each tick's timer thread ends once it has fired, and no clock goes on after its screen is destroyed. */
    @Test
    public void everyScreenClockEndsItsTimersAndStopsWithItsScreen() throws Exception {
        // One intent carries the extras that the sentence screens need, so all eight screen types
        // start from it.
        Intent intent = new Intent().putExtra("partID", R.raw.parts_00).putExtra("partTitle", "").putExtra("isViewImage", true);
        Class<?>[] types = {ArbSentenceActivity.class, ArbSentenceSelection.class, ArbSentenceSpace.class, ArbWordSelection.class,
                ArbSelectionExam.class, ArbSpaceExam.class, ArbDragDropExam.class, ArbHangmanGame.class};
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        for (Class<?> type : types) screens.add(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
        // Every Timer thread alive after setup must end within 6 seconds, so no tick may keep its
        // timer thread running.
        for (Thread ticking : timerThreads()) {
            ticking.join(6000);
            assertFalse(ticking.isAlive());
        }
        idle(0);
        for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
        // Clocks are read once the screens are destroyed and read again 1.2 seconds later; equal
        // text shows that no clock still ticks.
        waitTimers(2000);
        List<String> clocks = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : screens) clocks.add(text(screen.get(), R.id.textTimer));
        waitTimers(1200);
        for (int i = 0; i < types.length; i++) assertEquals(clocks.get(i), text(screens.get(i).get(), R.id.textTimer));
    }

    @Test
    public void hangmanWrongLetterAddsStageAndLastLetterWins() {
        Intent intent = new Intent().putExtra("isViewImage", true);
        ArbHangmanGame screen = start(ArbHangmanGame.class, intent);
        // A new game starts at stage 0; the question button shows the answer in an alert, compared
        // in upper case.
        assertEquals(R.drawable.hangman_0, image(screen, R.id.imageFun));
        screen.findViewById(R.id.imageQuestion).performClick();
        String word = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().toUpperCase();
        assertEquals(word, pictured(screen, R.id.imageView).toUpperCase());

        char wrong = 'A';
        while (word.indexOf(wrong) >= 0) wrong++;
        screen.findViewById(letterButton(wrong)).performClick();
        assertEquals(R.drawable.hangman_1, image(screen, R.id.imageFun));
        assertEquals(View.INVISIBLE, screen.findViewById(letterButton(wrong)).getVisibility());

        // Clicking each distinct letter of the word once solves it, which moves to question 2 with
        // one right, speaks the word and resets the picture to stage 0.
        word.chars().distinct().forEach(letter -> screen.findViewById(letterButton((char) letter)).performClick());
        assertEquals("2/1", text(screen, R.id.textNumber));
        assertEquals(word, spoken().toUpperCase());
        assertEquals(R.drawable.hangman_0, image(screen, R.id.imageFun));
        screen.onBackPressed();
    }

    private static int letterButton(char letter) {
        // Index is letter - 'A', so only upper-case A to Z map to a key; any other char throws
        // ArrayIndexOutOfBoundsException.
        return new int[] {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD, R.id.buttonE, R.id.buttonF,
                R.id.buttonG, R.id.buttonH, R.id.buttonI, R.id.buttonJ, R.id.buttonK, R.id.buttonL, R.id.buttonM,
                R.id.buttonN, R.id.buttonO, R.id.buttonP, R.id.buttonQ, R.id.buttonR, R.id.buttonS, R.id.buttonT,
                R.id.buttonU, R.id.buttonV, R.id.buttonW, R.id.buttonX, R.id.buttonY, R.id.buttonZ}[letter - 'A'];
    }

    @Test
    public void learnListShowsItsTitle() {
        // The partTitle extra becomes the list's title.
        ArbLearnList screen = start(ArbLearnList.class, new Intent().putExtra("wordID", 0).putExtra("partTitle", "Words"));
        assertEquals("Words", text(screen, R.id.textTitle));
    }
}
