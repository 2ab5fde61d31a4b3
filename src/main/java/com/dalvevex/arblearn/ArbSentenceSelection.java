/*
 * Runs a timed three-choice fill-in-the-blank game over the shared sentence rows in
 * ArbSentenceGlobal. NewPuzzle draws a row whose word occurs in its sentence and shows the
 * sentence with that word swapped for a dash marker. It then fills three word slots with random
 * words and writes the real word into one slot. A tap on a slot goes through menu_clicker to
 * ClickPuzzle, which scores the pick by its text, speaks the full sentence, shows the word and
 * draws the next puzzle. A self-renewing one-second tick on the main thread counts elapsed time
 * until the back button clears isEnableTimer or the screen is destroyed.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;
import com.dalvevex.arbstandard.ArbGlobal;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArbSentenceSelection extends ArbBaseAdmob
{
    private TextView textSentence;
    private TextView textWord1;
    private TextView textWord2;
    private TextView textWord3;
    private TextView textNumber;
    private TextView textTimer;

    /**
     * Row of ArbSentenceGlobal.row behind the shown puzzle; ClickPuzzle reads its Word and
     * Sentence after the tap.
     */
    private int indexCurrent = 0;
    /**
     * Slot (1, 2 or 3) that NewPuzzle fills with the correct word. A distractor may show the same
     * word, so ClickPuzzle compares the clicked slot's text.
     */
    private int rowCurrent = 0;
    /**
     * Both counters feed the "puzzles/correct" label: countPuzzle rises as each puzzle is shown,
     * and countCorrect rises on each right pick.
     */
    private int countPuzzle = 0;
    private int countCorrect = 0;
    /**
     * Seconds elapsed, raised once per tick and shown through ArbDateTime.intToTime.
     */
    private int timer = 0;

    /**
     * Tags put on the three word views; menu_clicker maps 0, 1 and 2 to slots 1, 2 and 3.
     */
    private final int Text1ID = 0;
    private final int Text2ID = 1;
    private final int Text3ID = 2;
    /**
     * Full sentence of the current row, which question_clicker shows and speaks.
     */
    public String sentenceQuestion = "";

    /**
     * Cleared by onBackPressed; each tick checks it before scheduling the next one.
     */
    private boolean isEnableTimer = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arb_sentence_selection);

        try{
            startAdmob(ArbSpeechTypeApp.adsID,R.id.layoutADS,true);
            startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID,false,true);

            TextView textTitle = (TextView) findViewById(R.id.textTitle);
            textTitle.setText(R.string.arb_game_fill_blanks);

            ImageView imageClose = (ImageView)findViewById(R.id.imageClose);
            imageClose.setOnClickListener(new ads_close());

            textSentence=(TextView) findViewById(R.id.textSentence);

            textWord1 = (TextView) findViewById(R.id.textWord1);
            textWord1.setOnClickListener(new menu_clicker());
            textWord1.setTag(Text1ID);

            textWord2 = (TextView) findViewById(R.id.textWord2);
            textWord2.setOnClickListener(new menu_clicker());
            textWord2.setTag(Text2ID);

            textWord3 = (TextView) findViewById(R.id.textWord3);
            textWord3.setOnClickListener(new menu_clicker());
            textWord3.setTag(Text3ID);

            textNumber = (TextView) findViewById(R.id.textNumber);

            textTimer = (TextView) findViewById(R.id.textTimer);
            textTimer.setText("");

            textSentence.setTextAppearance(this,ArbSpeechSetting.getSizeText());
            textWord1.setTextAppearance(this,ArbSpeechSetting.getSizeText());
            textWord2.setTextAppearance(this,ArbSpeechSetting.getSizeText());
            textWord3.setTextAppearance(this,ArbSpeechSetting.getSizeText());

            ImageView imageQuestion = (ImageView) findViewById(R.id.imageQuestion);
            imageQuestion.setOnClickListener(new question_clicker());

            // NewPuzzle catches its own errors, so the timer below starts even when no puzzle
            // could be drawn, for example with rowCount 0.
            NewPuzzle();

            isEnableTimer = true;
            startTimerShow();

        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    /**
     * Draws a puzzle, places the answer and raises the puzzle count; any failure is logged and
     * nothing is rethrown.
     */
    public void NewPuzzle()
    {
        try {
            String sentence = "";
            String text = "";
            int index = 0;
            int tries = 0;
            // Pick sentences until one has a usable word to blank out, which may stand first;
            // after twenty draws a row, no row is taken to have one.
            while (sentence.indexOf("------") < 0) {
                // With rowCount 0 the first pass throws here, since 1 > 0, before getRandom can
                // call nextInt(0), which would throw IllegalArgumentException.
                if (++tries > ArbSentenceGlobal.rowCount * 20)
                    throw new Exception("No sentence has a word to blank out");
                index = getRandom();
                // String.replace swaps every occurrence; if the word is absent, the sentence stays
                // unmarked and is drawn again. An empty word would put the marker between every
                // character, which is why the empty check below clears the sentence.
                sentence = ArbSentenceGlobal.row[index].Sentence.replace(ArbSentenceGlobal.row[index].Word, "------");
                sentenceQuestion = ArbSentenceGlobal.row[index].Sentence;
                text = ArbSentenceGlobal.row[index].Word;

                if (text.trim().equals("")) {
                    sentence = "";
                }
                if (text.trim().indexOf(".") >= 0)
                    sentence = "";
                if (text.trim().indexOf("-") >= 0)
                    sentence = "";
            }

            indexCurrent = index;
            textSentence.setText(sentence);

            // Distractors are written first and the real word then overwrites one slot, so the
            // same word can show in two slots.
            textWord1.setText(getRandomText());
            textWord2.setText(getRandomText());
            textWord3.setText(getRandomText());

            rowCurrent = ArbSentenceGlobal.GetRandom3();
            if (rowCurrent == 1)
                textWord1.setText(ArbSentenceGlobal.row[indexCurrent].Word);
            else if (rowCurrent == 2)
                textWord2.setText(ArbSentenceGlobal.row[indexCurrent].Word);
            else if (rowCurrent == 3)
                textWord3.setText(ArbSentenceGlobal.row[indexCurrent].Word);

            countPuzzle++;
            // Reads puzzles shown / right answers, e.g. "1/0" on the first puzzle and "2/1" after
            // a right first pick.
            textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));

        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    /**
     * Takes the 1-based slot from menu_clicker. The text check sits outside the try, so a failure
     * there reaches menu_clicker's catch and no new puzzle is drawn.
     */
    public void ClickPuzzle(int index)
    {
        TextView[] words = {textWord1, textWord2, textWord3};
        // Matching by text means a distractor equal to the real word also counts as right.
        if (words[index - 1].getText().toString().equals(ArbSentenceGlobal.row[indexCurrent].Word))
        {
            countCorrect++;
        }

        try {
            ArbSentenceGlobal.activityMain.speakOut(ArbSentenceGlobal.row[indexCurrent].Sentence);
            ArbSentenceGlobal.ShowWord(this,indexCurrent);
        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }

        // Runs even when speaking or ShowWord failed, so a scored tap always moves on.
        NewPuzzle();
    }

    // Advances the on-screen timer every second while enabled
    private void startTimerShow()
    {
        // A no-argument Handler binds to the calling thread's looper. That is the main thread both
        // from onCreate and from the posted re-arm, so the tick body may update views.
        final Handler handler = new Handler();
        // Each tick uses a new one-shot Timer, whose thread ends once it has fired. The chain goes
        // on only while isEnableTimer is true and the screen lives, so one last tick can still run
        // after either ends.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run()
            {
                // Cancelling here ends the Timer's thread; the work itself is handed to the
                // handler.
                t.cancel();
                handler.post(new Runnable() {
                    public void run()
                    {
                        timer++;
                        textTimer.setText(ArbDateTime.intToTime(timer));
                        if (isEnableTimer && !isDestroyed())
                            startTimerShow();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Uses a new Random per call; nextInt throws IllegalArgumentException when rowCount is 0.
     */
    public int getRandom()
    {
        return new Random().nextInt(ArbSentenceGlobal.rowCount);
    }

    /**
     * Returns a random row's word that passes the filters, looping until one does.
     */
    public String getRandomText()
    {
        // The word starts empty, so every pick, the first included, is redrawn while it is empty
        // or holds ".", "-" or ",".
        int index;
        String word = "";
        while (word.trim().equals("")) {
            index = getRandom();
            word = ArbSentenceGlobal.row[index].Word;
            if (word.trim().indexOf(".") >= 0)
                word = "";
            if (word.trim().indexOf("-") >= 0)
                word = "";
            if (word.trim().indexOf(",") >= 0)
                word = "";
        }
        return word;
    }

    @Override
    public void onBackPressed()
    {
        // Stops the tick chain before the screen closes.
        isEnableTimer = false;
        super.onBackPressed();
    }

    private class question_clicker implements View.OnClickListener
    {
        public void onClick(View v)
        {
            try {
                // Reveals the whole sentence, and so the missing word, both as a message and as
                // speech.
                ArbGlobal.showMes(ArbSentenceSelection.this,sentenceQuestion);
                ArbSentenceGlobal.activityMain.speakOut(sentenceQuestion);
            } catch (Exception ex) {
                ArbLearnGlobal.addError("Error04: ", ex);
            }
        }
    }

    private class menu_clicker implements View.OnClickListener
    {
        public void onClick(View v)
        {
            try
            {
                // onCreate sets these tags as Integers, so the unboxing cast holds for the three
                // word views.
                int viewId = (Integer)v.getTag();
                if (viewId == Text1ID) {
                    ClickPuzzle(1);
                } else if (viewId == Text2ID) {
                    ClickPuzzle(2);
                } else if (viewId == Text3ID) {
                    ClickPuzzle(3);
                }
            } catch (Exception ex) {
                ArbLearnGlobal.addError("Error04: ", ex);
            }
        }
    }
}
