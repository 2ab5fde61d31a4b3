package net.bridanor.sentencesleb;

import static org.junit.Assert.assertEquals;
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
import com.dalvevex.arblearn.ArbLearnList;
import com.dalvevex.arblearn.ArbSelectionExam;
import com.dalvevex.arblearn.ArbSpaceExam;
import com.dalvevex.arblearn.ArbWordGlobal;
import com.dalvevex.arblearn.ArbWordSelection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The library's word screens, fed as a caller does: ArbWordGlobal.setWord, then the screen.
 */
public class WordScreensTest extends AppTestBase {

    @Before
    public void loadWords() {
        ArbWordGlobal.setWord(main, Global.lang, null, R.raw.words);
    }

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
        assertEquals(6, ArbWordGlobal.rowCount);
        assertEquals("1/0", text(screen, R.id.textNumber));
        int right = -1;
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
        assertEquals((Integer.parseInt(asked) + 1) + "/1", text(screen, R.id.textNumber));
        assertEquals(word, spoken());
        screen.onBackPressed();
    }

    @Test
    public void wordSelectionScoresThePicturedWord() {
        ArbWordSelection screen = start(ArbWordSelection.class, new Intent());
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
        screen.findViewById(R.id.imageArrowRight).performClick();
        assertEquals("3/1", text(screen, R.id.textNumber));
        screen.onBackPressed();
    }

    @Test
    public void dragDropFullRoundShowsTheResult() {
        ArbDragDropExam screen = start(ArbDragDropExam.class, new Intent());
        int[] words = {R.id.textWord1, R.id.textWord2, R.id.textWord3, R.id.textWord4};
        int[] spaces = {R.id.textSpace1, R.id.textSpace2, R.id.textSpace3, R.id.textSpace4};
        String first = pictured(screen, R.id.imageView1);
        for (int id : words) {
            View word = screen.findViewById(id);
            int blank = (Integer) word.getTag();
            screen.findViewById(spaces[blank - 1]).dispatchDragEvent(
                    DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, word, null, null, null, null, false));
            if (id == R.id.textWord1) assertEquals(View.INVISIBLE, word.getVisibility());
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(first, ((TextView) result.findViewById(R.id.textWord1)).getText().toString());
        assertEquals(first, ((TextView) result.findViewById(R.id.textSpace1)).getText().toString());
        assertEquals("2/1", text(screen, R.id.textNumber));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textWord1).getVisibility());
        screen.onBackPressed();
    }

    @Test
    public void hangmanWrongLetterAddsStageAndLastLetterWins() {
        Intent intent = new Intent().putExtra("isViewImage", true);
        ArbHangmanGame screen = start(ArbHangmanGame.class, intent);
        assertEquals(R.drawable.hangman_0, image(screen, R.id.imageFun));
        screen.findViewById(R.id.imageQuestion).performClick();
        String word = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().toUpperCase();
        assertEquals(word, pictured(screen, R.id.imageView).toUpperCase());

        char wrong = 'A';
        while (word.indexOf(wrong) >= 0) wrong++;
        screen.findViewById(letterButton(wrong)).performClick();
        assertEquals(R.drawable.hangman_1, image(screen, R.id.imageFun));
        assertEquals(View.INVISIBLE, screen.findViewById(letterButton(wrong)).getVisibility());

        word.chars().distinct().forEach(letter -> screen.findViewById(letterButton((char) letter)).performClick());
        assertEquals("2/1", text(screen, R.id.textNumber));
        assertEquals(word, spoken().toUpperCase());
        assertEquals(R.drawable.hangman_0, image(screen, R.id.imageFun));
        screen.onBackPressed();
    }

    private static int letterButton(char letter) {
        return new int[] {R.id.buttonA, R.id.buttonB, R.id.buttonC, R.id.buttonD, R.id.buttonE, R.id.buttonF,
                R.id.buttonG, R.id.buttonH, R.id.buttonI, R.id.buttonJ, R.id.buttonK, R.id.buttonL, R.id.buttonM,
                R.id.buttonN, R.id.buttonO, R.id.buttonP, R.id.buttonQ, R.id.buttonR, R.id.buttonS, R.id.buttonT,
                R.id.buttonU, R.id.buttonV, R.id.buttonW, R.id.buttonX, R.id.buttonY, R.id.buttonZ}[letter - 'A'];
    }

    @Test
    public void learnListShowsItsTitle() {
        ArbLearnList screen = start(ArbLearnList.class, new Intent().putExtra("wordID", 0).putExtra("partTitle", "Words"));
        assertEquals("Words", text(screen, R.id.textTitle));
    }
}
