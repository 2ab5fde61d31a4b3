/*
 * Runs a multiple-choice quiz. Each question shows a sentence with one word swapped for a dash
 * marker, and answer rows A, B and C get random words, with the real word written into one of
 * them. showQuestion draws the question, resets the letter icons and hides the next and speaker
 * buttons. A tap on an answer row runs answers_click, which marks a wrong pick, counts a right
 * one, marks the correct row and reveals the buttons. isShowNext then locks answer taps until
 * next_click draws again, and findViews must run before showQuestion so its views exist.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbadmob.ArbBaseAdmob;

import java.util.Random;

public class ArbSentenceTests extends ArbBaseAdmob
{
    /**
     * One generator shared by every draw on this screen.
     */
    private Random random = new Random();
    /**
     * Row whose word is blanked in the current question; answers_click checks taps against its
     * Word.
     */
    private int indexShow = 0;
    /**
     * Tag (0 for A to 2 for C) of the answer row that holds the real word, as answers_click reads
     * the tapped row's tag.
     */
    private int indexCorrect = 0;
    /**
     * Right answers and questions shown, displayed together as "questions/correct".
     */
    private int countCorrect = 0;
    private int countQuestion = 0;
    /**
     * True once the current question is answered; answers_click ignores taps while it is set, and
     * showQuestion clears it.
     */
    private boolean isShowNext = true;

    private TextView textNumber;
    private TextView textCount;
    private TextView textQuestion;
    private TextView textAnswersA;
    private TextView textAnswersB;
    private TextView textAnswersC;
    private TextView textAnswersD;
    private LinearLayout layoutAnswersA;
    private LinearLayout layoutAnswersB;
    private LinearLayout layoutAnswersC;
    private LinearLayout layoutAnswersD;
    private ImageView imageAnswersA;
    private ImageView imageAnswersB;
    private ImageView imageAnswersC;
    private ImageView imageAnswersD;
    private ImageView imageNext;
    private ImageView imageSpeaker;
    /**
     * Full sentence of the current question, spoken by speakOut.
     */
    public String sentenceQuestion = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arb_sentence_tests);

        try {
            TextView textTitle = (TextView) findViewById(R.id.textTitle);
            textTitle.setText(R.string.arb_game_fill_blanks);

            ImageView imageClose = (ImageView)findViewById(R.id.imageClose);
            imageClose.setOnClickListener(new ads_close());

            // Views must exist before showQuestion fills them; ads start only after the first
            // question is drawn.
            findViews();
            showQuestion();

            startAdmob(ArbSpeechTypeApp.adsID,R.id.layoutADS,true);
            startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID,false,true);
        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    /**
     * nextInt throws IllegalArgumentException when rowCount is 0; in that case showQuestion's draw
     * cap throws before this is reached.
     */
    public int getRandom()
    {
        return random.nextInt(ArbSentenceGlobal.rowCount);
    }

    private void findViews()
    {
        try{
            textCount = (TextView)findViewById(R.id.textCount);
            textNumber = (TextView)findViewById(R.id.textNumber);
            textQuestion = (TextView)findViewById(R.id.textQuestion);
            textAnswersA = (TextView)findViewById(R.id.textAnswersA);
            textAnswersB = (TextView)findViewById(R.id.textAnswersB);
            textAnswersC = (TextView)findViewById(R.id.textAnswersC);
            textAnswersD = (TextView)findViewById(R.id.textAnswersD);

            layoutAnswersA = (LinearLayout)findViewById(R.id.layoutAnswersA);
            layoutAnswersB = (LinearLayout)findViewById(R.id.layoutAnswersB);
            layoutAnswersC = (LinearLayout)findViewById(R.id.layoutAnswersC);
            layoutAnswersD = (LinearLayout)findViewById(R.id.layoutAnswersD);
            imageAnswersA = (ImageView)findViewById(R.id.imageAnswersA);
            imageAnswersB = (ImageView)findViewById(R.id.imageAnswersB);
            imageAnswersC = (ImageView)findViewById(R.id.imageAnswersC);
            imageAnswersD = (ImageView)findViewById(R.id.imageAnswersD);
            imageNext = (ImageView)findViewById(R.id.imageNext);
            imageNext.setOnClickListener(new next_click());

            imageSpeaker = (ImageView)findViewById(R.id.imageSpeaker);
            imageSpeaker.setOnClickListener(new speaker_click());

            // Tags 0 to 3 give each row's position, which answers_click reads to pick the row's
            // text and icon.
            layoutAnswersA.setTag(0);
            layoutAnswersA.setOnClickListener(new answers_click());

            layoutAnswersB.setTag(1);
            layoutAnswersB.setOnClickListener(new answers_click());

            layoutAnswersC.setTag(2);
            layoutAnswersC.setOnClickListener(new answers_click());

            layoutAnswersD.setTag(3);
            layoutAnswersD.setOnClickListener(new answers_click());
        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    private void showQuestion()
    {
        try {
            // Counted before drawing, so the first question shows "1/0".
            countQuestion++;
            String sentence = "";
            String text = "";
            int index = 0;
            int tries = 0;
            // Pick sentences until one has a usable word to blank out, which may stand first;
            // after twenty draws a row, no row is taken to have one.
            while(sentence.indexOf("------") < 0) {
                // With rowCount 0 the first pass throws here, since 1 > 0.
                if (++tries > ArbSentenceGlobal.rowCount * 20)
                    throw new Exception("No sentence has a word to blank out");
                index = getRandom();
                // Every occurrence of the word becomes the marker. A word absent from its sentence
                // leaves no marker, so the row is drawn again, and an empty word would insert the
                // marker between all characters, which is why the empty check follows.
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

            indexShow = index;
            textQuestion.setText(sentence);

            // Random words fill the rows first and the real word overwrites one, so a distractor
            // can equal it.
            textAnswersA.setText(getRandomText());
            textAnswersB.setText(getRandomText());
            textAnswersC.setText(getRandomText());

            // 0, 1 or 2 place the real word in A, B or C, the tags of those rows.
            indexCorrect = ArbSentenceGlobal.GetRandom3() - 1;
            if (indexCorrect == 0)
                textAnswersA.setText(ArbSentenceGlobal.row[indexShow].Word);
            else if (indexCorrect == 1)
                textAnswersB.setText(ArbSentenceGlobal.row[indexShow].Word);
            else if (indexCorrect == 2)
                textAnswersC.setText(ArbSentenceGlobal.row[indexShow].Word);

            // Icons go back to plain letters, clearing the true and false marks of the last
            // answer.
            imageAnswersA.setImageResource(R.drawable.a);
            imageAnswersB.setImageResource(R.drawable.b);
            imageAnswersC.setImageResource(R.drawable.c);
            imageAnswersD.setImageResource(R.drawable.d);

            // Next and speaker stay hidden until an answer is given; with isShowNext false,
            // answers_click accepts the tap.
            imageNext.setVisibility(View.GONE);
            imageSpeaker.setVisibility(View.GONE);
            isShowNext = false;

            textCount.setText(Integer.toString(countQuestion) + "/" + Integer.toString(countCorrect));
            // Total number of sentence rows, not the question number.
            textNumber.setText(Integer.toString(ArbSentenceGlobal.rowCount));
        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    /**
     * Speaks the full sentence, which reveals the blanked word.
     */
    public void speakOut()
    {
        try {
            ArbSentenceGlobal.activityMain.speakOut(sentenceQuestion);
        } catch (Exception ex) {
            ArbLearnGlobal.addError("Error04: ", ex);
        }
    }

    /**
     * Loops until a random row's word passes the filters; it draws from all rows, the current one
     * included.
     */
    public String getRandomText()
    {
        int index;
        String word = "";
        // The word starts empty, so every pick, the first included, is redrawn while it is empty
        // or holds ".", "-" or ",".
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

    private class next_click implements View.OnClickListener
    {
        public void onClick(View v)
        {
            try {
                // Draws a fresh question, which also unlocks the answer rows.
                showQuestion();
            } catch (Exception ex) {
                ArbLearnGlobal.addError("Error04: ", ex);
            }
        }
    }

    private class speaker_click implements View.OnClickListener
    {
        public void onClick(View v)
        {
            speakOut();
        }
    }

    private class answers_click implements View.OnClickListener
    {
        public void onClick(View v)
        {
            // Only the first completed tap per question is scored.
            if (isShowNext)
                return;

            try {
                int viewIndex = (Integer)v.getTag();

                // A wrong tap marks only the tapped row as false; a row showing the real word is
                // right wherever it stands. The correct row is marked afterwards either way.
                TextView[] answers = {textAnswersA, textAnswersB, textAnswersC, textAnswersD};
                if (!answers[viewIndex].getText().toString().equals(ArbSentenceGlobal.row[indexShow].Word)) {
                    if (viewIndex == 0) {
                        imageAnswersA.setImageResource(R.drawable.a_false);
                    } else if (viewIndex == 1) {
                        imageAnswersB.setImageResource(R.drawable.b_false);
                    } else if (viewIndex == 2) {
                        imageAnswersC.setImageResource(R.drawable.c_false);
                    } else if (viewIndex == 3) {
                        imageAnswersD.setImageResource(R.drawable.d_false);
                    }
                } else {
                    // Counted here but shown only when showQuestion rewrites the label, so "1/0"
                    // turns into "2/1" on the next question.
                    countCorrect++;
                }

                // With auto speak on, the full sentence is read aloud right after the answer.
                if (ArbSpeechSetting.isAutoSpeak) {
                    speakOut();
                }

                // Marked whatever the player tapped, so a wrong pick shows both a false and a true
                // icon.
                if (indexCorrect == 0) {
                    imageAnswersA.setImageResource(R.drawable.a_true);
                } else if (indexCorrect == 1) {
                    imageAnswersB.setImageResource(R.drawable.b_true);
                } else if (indexCorrect == 2) {
                    imageAnswersC.setImageResource(R.drawable.c_true);
                } else if (indexCorrect == 3) {
                    imageAnswersD.setImageResource(R.drawable.d_true);
                }

                // Set last, so a failure earlier in the try leaves the rows open for another tap.
                isShowNext = true;
                imageNext.setVisibility(View.VISIBLE);
                imageSpeaker.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ArbLearnGlobal.addError("Error04: ", ex);
            }
        }
    }
}
