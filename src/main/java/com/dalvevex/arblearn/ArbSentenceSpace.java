/*
 * Runs a timed typing game: the player reads a sentence with one word swapped for a dash marker
 * and types the missing word. NewPuzzle draws the row, keeps its word in wordCurrent and clears
 * the input box. The arrow button calls ClickPuzzle, which scores the typed text, speaks the
 * sentence, shows the word and draws again. A one-second tick on the main thread counts elapsed
 * time until the back button or the screen's destruction stops it.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;
import com.dalvevex.arbstandard.ArbGlobal;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArbSentenceSpace extends ArbBaseAdmob
{
    private TextView textSentence;
    private TextView textNumber;
    private TextView textTimer;
    private EditText editInput;

    private int countPuzzle = 0;
    private int countCorrect = 0;
    private int timer = 0;

    /**
     * Row of the shown puzzle, read by ClickPuzzle for speech and ShowWord.
     */
    private int indexPuzzle = 0;

    public String sentenceQuestion = "";
    /**
     * Missing word of the current puzzle, compared against the typed input.
     */
    public String wordCurrent = "";
    private boolean isEnableTimer = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arb_sentence_space);

        try {
            startAdmob(ArbSpeechTypeApp.adsID, R.id.layoutADS, true);
            startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID, false, true);

            TextView textTitle = (TextView) findViewById(R.id.textTitle);
            textTitle.setText(R.string.arb_game_lost_word);

            ImageView imageClose = (ImageView) findViewById(R.id.imageClose);
            imageClose.setOnClickListener(new ads_close());

            textSentence = (TextView) findViewById(R.id.textSentence);
            textNumber = (TextView) findViewById(R.id.textNumber);

            textTimer = (TextView) findViewById(R.id.textTimer);
            textTimer.setText("");

            editInput = (EditText) findViewById(R.id.editInput);

            ImageView imageArrowRight = (ImageView) findViewById(R.id.imageArrowRight);
            imageArrowRight.setOnClickListener(new arrow_clicker());

            ImageView imageQuestion = (ImageView) findViewById(R.id.imageQuestion);
            imageQuestion.setOnClickListener(new question_clicker());

            textSentence.setTextAppearance(this,ArbSpeechSetting.getSizeText());

            // Without rows neither the tick nor a puzzle starts, and the timer label stays blank.
            if (ArbSentenceGlobal.rowCount > 0) {
                isEnableTimer = true;
                startTimerShow();
                NewPuzzle();
            }
        }catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    public void ClickPuzzle()
    {
        try {
            // Case is ignored through toUpperCase but spaces are not: with the word "Book", "book"
            // scores and "book " does not.
            if (wordCurrent.toUpperCase().equals(editInput.getText().toString().toUpperCase())) {
                countCorrect++;
            }

            ArbSentenceGlobal.activityMain.speakOut(ArbSentenceGlobal.row[indexPuzzle].Sentence);
            ArbSentenceGlobal.ShowWord(this,indexPuzzle);

        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
        // Sits outside the try, so a new puzzle follows even when speaking or ShowWord fails.
        NewPuzzle();
    }

    public void NewPuzzle()
    {
        try {
            // Cleared first, so each puzzle starts with an empty answer box.
            editInput.setText("");
            String sentence = "";
            String text = "";

            int index = 0;
            int tries = 0;
            // Pick sentences until one has a usable word to blank out, which may stand first;
            // after twenty draws a row, no row is taken to have one.
            while(sentence.indexOf("------") < 0) {
                // With rowCount 0, as when the arrow is tapped on an empty set, the first pass
                // throws here instead of reaching nextInt(0).
                if (++tries > ArbSentenceGlobal.rowCount * 20)
                    throw new Exception("No sentence has a word to blank out");
                index = GetRandom();
                // Every occurrence of the word becomes the marker. An empty word would insert it
                // between all characters, which is why the empty check follows.
                sentence = ArbSentenceGlobal.row[index].Sentence.replace(ArbSentenceGlobal.row[index].Word, "------");
                sentenceQuestion = ArbSentenceGlobal.row[index].Sentence;
                wordCurrent = ArbSentenceGlobal.row[index].Word;

                text = ArbSentenceGlobal.row[index].Word;

                if (text.trim().equals("")) {
                    sentence = "";
                }
                if (text.trim().indexOf(".") >= 0)
                    sentence = "";
                if (text.trim().indexOf("-") >= 0)
                    sentence = "";
            }

            indexPuzzle = index;
            textSentence.setText(sentence);

            countPuzzle++;
            // Shown as puzzles/correct, e.g. "3/2" after two right answers out of two tries.
            textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    /**
     * Static and unseeded; nextInt throws IllegalArgumentException when rowCount is 0.
     */
    public static int GetRandom()
    {
        return new Random().nextInt(ArbSentenceGlobal.rowCount);
    }

    // Advances the on-screen timer every second while enabled
    private void startTimerShow()
    {
        // Bound to the calling thread's looper, which is the main thread here, so posted work may
        // update textTimer.
        final Handler handler = new Handler();
        // A one-shot Timer per tick; its thread ends once the tick has fired.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run()
            {
                t.cancel();
                handler.post(new Runnable() {
                    public void run()
                    {
                        timer++;
                        textTimer.setText(ArbDateTime.intToTime(timer));
                        // The chain stops once back is pressed or the activity is destroyed; a
                        // tick already queued still runs once.
                        if (isEnableTimer && !isDestroyed())
                            startTimerShow();
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onBackPressed()
    {
        // Stops scheduling further ticks.
        isEnableTimer = false;
        super.onBackPressed();
    }

    private class question_clicker implements View.OnClickListener
    {
        public void onClick(View v)
        {
            // Shows and speaks the full sentence, which holds the missing word.
            ArbGlobal.showMes(ArbSentenceSpace.this,sentenceQuestion);
            ArbSentenceGlobal.activityMain.speakOut(sentenceQuestion);
        }
    }

    private class arrow_clicker implements View.OnClickListener
    {
        public void onClick(View v)
        {
            ClickPuzzle();
        }
    }
}
