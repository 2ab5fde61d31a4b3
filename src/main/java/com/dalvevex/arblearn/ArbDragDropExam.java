/*
 * Runs a matching game: four pictures are drawn from ArbWordGlobal, their words are placed on four
 * draggable labels in an order chosen by getRandom4, and the player drags each word onto the blank
 * of its picture. Each drop calls CheckPuzzle, which acts only once all four blanks are filled: it
 * counts a fully correct round, shows the round in a dialog with wrong blanks in red, and at once
 * deals the next round with NewPuzzle. Tags carry the state: pictures hold word indexes, while
 * labels and blanks hold picture numbers. A one-second timer and a rounds/correct counter run
 * alongside, and banner and interstitial ads start on creation.
 */
package com.dalvevex.arblearn;

import android.app.Dialog;
import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Timer;
import java.util.TimerTask;

public class ArbDragDropExam extends ArbBaseAdmob {
    private Dialog dialog;
    private TextView textNumber, textTimer,
            textSpace1, textSpace2, textSpace3, textSpace4,
            textWord1, textWord2, textWord3, textWord4;
    private ImageView imageView1, imageView2, imageView3, imageView4;
    /**
     * countPuzzle counts rounds dealt, countCorrect counts fully right rounds, and timer holds the
     * seconds shown.
     */
    private int countPuzzle = 0, countCorrect = 0, timer = 0;
    /**
     * Picture number whose word each of the four labels shows; in NewPuzzle the values 1, 2 and 3
     * pick that picture and any other value picks picture 4.
     */
    private int indexCurrent1 = 0, indexCurrent2 = 0, indexCurrent3 = 0, indexCurrent4 = 0;
    private boolean isEnableTimer = true;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_drag_drop_exam);
        // The banner goes into layoutADS and may be closed by back; the interstitial is preloaded
        // but not shown here.
        startAdmob(ArbSpeechTypeApp.adsID,R.id.layoutADS,true);
        startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID,false,true);
        this.textNumber = (TextView)findViewById(R.id.textNumber);
        this.textTimer = (TextView)findViewById(R.id.textTimer);
        this.textTimer.setText("");
        this.textSpace1 = (TextView)findViewById(R.id.textSpace1);
        this.textSpace2 = (TextView)findViewById(R.id.textSpace2);
        this.textSpace3 = (TextView)findViewById(R.id.textSpace3);
        this.textSpace4 = (TextView)findViewById(R.id.textSpace4);
        this.textWord1 = (TextView)findViewById(R.id.textWord1);
        this.textWord2 = (TextView)findViewById(R.id.textWord2);
        this.textWord3 = (TextView)findViewById(R.id.textWord3);
        this.textWord4 = (TextView)findViewById(R.id.textWord4);
        this.imageView1 = (ImageView)findViewById(R.id.imageView1);
        this.imageView2 = (ImageView)findViewById(R.id.imageView2);
        this.imageView3 = (ImageView)findViewById(R.id.imageView3);
        this.imageView4 = (ImageView)findViewById(R.id.imageView4);
        this.textWord1.setOnTouchListener(new ChoiceTouchListener());
        this.textWord2.setOnTouchListener(new ChoiceTouchListener());
        this.textWord3.setOnTouchListener(new ChoiceTouchListener());
        this.textWord4.setOnTouchListener(new ChoiceTouchListener());
        this.textSpace1.setOnDragListener(new ChoiceDragListener());
        this.textSpace2.setOnDragListener(new ChoiceDragListener());
        this.textSpace3.setOnDragListener(new ChoiceDragListener());
        this.textSpace4.setOnDragListener(new ChoiceDragListener());

        // With no words loaded the board stays empty and neither the timer nor a round starts,
        // since every round indexes ArbWordGlobal.row.
        if (ArbWordGlobal.rowCount>0){
            isEnableTimer = true;
            startTimerShow();
            NewPuzzle();
        }
	}

    //Kelas yang digunakan saat drag event
    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the touch-down starts a drag; the label itself is passed as local state so the
            // drop handler can read its text and tag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The clip data is empty because the drop reads everything from the local state.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    //Kelas yang digunakan untuk dragListener
    private class ChoiceDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    //Memindahkan kata ke tempat kosong dan menebalkan hurufnya
                    View view = (View) event.getLocalState();
                    // Hides the source word so it cannot be dropped twice. A second drop on the
                    // same blank overwrites the earlier word, which goes back to the choices.
                    view.setVisibility(View.INVISIBLE);
                    TextView dropTarget = (TextView) v;
                    TextView dropped = (TextView) view;
                    for (TextView word : new TextView[] {textWord1, textWord2, textWord3, textWord4}) {
                        if (word != dropped && word.getTag() != null && word.getTag().equals(dropTarget.getTag()))
                            word.setVisibility(View.VISIBLE);
                    }
                    dropTarget.setTypeface(Typeface.DEFAULT_BOLD);
                    dropTarget.setText(dropped.getText());
                    // The blank takes the word's picture number as its tag; CheckPuzzle compares
                    // it, and a nonzero value marks the blank as filled.
                    dropTarget.setTag(dropped.getTag());

                    // Runs on every drop but does nothing until all four blanks have a nonzero
                    // tag.
                    CheckPuzzle();

                    break;
            }
            // Returning true for every event, including drag start, keeps this blank receiving the
            // later drop event.
            return true;
        }
    }

    /**
     * Slot tag 0 means empty. The answer is right only when blank n holds the word of picture n.
     */
    private void CheckPuzzle() {
        int space1 = 0, space2 = 0, space3 = 0, space4 = 0;

        if (this.textSpace1.getTag() != null) {
            space1 = (int) this.textSpace1.getTag();
        }
        if (this.textSpace2.getTag() != null) {
            space2 = (int) this.textSpace2.getTag();
        }
        if (this.textSpace3.getTag() != null) {
            space3 = (int) this.textSpace3.getTag();
        }
        if (this.textSpace4.getTag() != null) {
            space4 = (int) this.textSpace4.getTag();
        }

        // Example: the label showing picture 2's word carries tag 2; dropped on blank 2, its text
        // equals the word at imageView2's index, so space2 becomes 2. A blank whose text does not
        // match keeps its dropped tag.
        if (space1 != 0 && space2 != 0 && space3 != 0 && space4 != 0) {
            // A blank holding its picture's word is right, even when that word was the equal one
            // drawn for another picture.
            if (this.textSpace1.getText().toString().equals(ArbWordGlobal.row[(int) this.imageView1.getTag()].Latin)) space1 = 1;
            if (this.textSpace2.getText().toString().equals(ArbWordGlobal.row[(int) this.imageView2.getTag()].Latin)) space2 = 2;
            if (this.textSpace3.getText().toString().equals(ArbWordGlobal.row[(int) this.imageView3.getTag()].Latin)) space3 = 3;
            if (this.textSpace4.getText().toString().equals(ArbWordGlobal.row[(int) this.imageView4.getTag()].Latin)) space4 = 4;
            // Only a fully right round is counted; a partly right one adds nothing.
            if (space1 == 1 && space2 == 2 && space3 == 3 && space4 == 4) {
                this.countCorrect++;
            }

            //Menampilkan Dialog Bila Jawaban Benar Atau Salah
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.arb_drag_drop_exam_show);
            dialog.setTitle(R.string.arb_game_lost_word);
            dialog.setCanceledOnTouchOutside(true);

            TextView textSpace1 = (TextView)dialog.findViewById(R.id.textSpace1);
            TextView textSpace2 = (TextView)dialog.findViewById(R.id.textSpace2);
            TextView textSpace3 = (TextView)dialog.findViewById(R.id.textSpace3);
            TextView textSpace4 = (TextView)dialog.findViewById(R.id.textSpace4);
            TextView textWord1 = (TextView)dialog.findViewById(R.id.textWord1);
            TextView textWord2 = (TextView)dialog.findViewById(R.id.textWord2);
            TextView textWord3 = (TextView)dialog.findViewById(R.id.textWord3);
            TextView textWord4 = (TextView)dialog.findViewById(R.id.textWord4);
            ImageView imageView1 = (ImageView)dialog.findViewById(R.id.imageView1);
            ImageView imageView2 = (ImageView)dialog.findViewById(R.id.imageView2);
            ImageView imageView3 = (ImageView)dialog.findViewById(R.id.imageView3);
            ImageView imageView4 = (ImageView)dialog.findViewById(R.id.imageView4);

            // The dialog pictures take the word index as their tag, so question_clicker speaks
            // that word when one is tapped.
            int index1 = (int)this.imageView1.getTag();
            textWord1.setText(ArbWordGlobal.row[index1].Latin);
            textSpace1.setText(this.textSpace1.getText().toString());
            imageView1.setImageResource(ArbWordGlobal.row[index1].ID);
            imageView1.setTag(index1);
            imageView1.setOnClickListener(new question_clicker());
            // Blank 1 turns red when space1 is not 1; the same test with 2, 3 and 4 follows for
            // the other blanks.
            if (space1 != 1) { textSpace1.setBackgroundColor(Color.RED); }

            int index2 = (int)this.imageView2.getTag();
            textWord2.setText(ArbWordGlobal.row[index2].Latin);
            textSpace2.setText(this.textSpace2.getText().toString());
            imageView2.setImageResource(ArbWordGlobal.row[index2].ID);
            imageView2.setTag(index2);
            imageView2.setOnClickListener(new question_clicker());
            if (space2 != 2) { textSpace2.setBackgroundColor(Color.RED); }

            int index3 = (int)this.imageView3.getTag();
            textWord3.setText(ArbWordGlobal.row[index3].Latin);
            textSpace3.setText(this.textSpace3.getText().toString());
            imageView3.setImageResource(ArbWordGlobal.row[index3].ID);
            imageView3.setTag(index3);
            imageView3.setOnClickListener(new question_clicker());
            if (space3 != 3) { textSpace3.setBackgroundColor(Color.RED); }

            int index4 = (int)this.imageView4.getTag();
            textWord4.setText(ArbWordGlobal.row[index4].Latin);
            textSpace4.setText(this.textSpace4.getText().toString());
            imageView4.setImageResource(ArbWordGlobal.row[index4].ID);
            imageView4.setTag(index4);
            imageView4.setOnClickListener(new question_clicker());
            if (space4 != 4) { textSpace4.setBackgroundColor(Color.RED); }

            ImageView exit = (ImageView)dialog.findViewById(R.id.imageExit);
            // Tag 0 marks the exit image, which question_clicker treats as dismiss.
            exit.setTag(0);
            exit.setOnClickListener(new question_clicker());
            dialog.show();
            // The next round is dealt behind the open dialog, so the board is ready once it
            // closes.
            NewPuzzle();
        }
    }

    private void NewPuzzle(){
        try{
            this.textWord1.setVisibility(View.VISIBLE);
            this.textWord2.setVisibility(View.VISIBLE);
            this.textWord3.setVisibility(View.VISIBLE);
            this.textWord4.setVisibility(View.VISIBLE);
            // Blank tags go back to 0, the empty value CheckPuzzle tests for, and labels hidden by
            // drops become visible again.
            this.textSpace1.setText("");
            this.textSpace2.setText("");
            this.textSpace3.setText("");
            this.textSpace4.setText("");
            this.textSpace1.setTag(0);
            this.textSpace2.setTag(0);
            this.textSpace3.setTag(0);
            this.textSpace4.setTag(0);


            // Each picture index comes from its own getRandom call, with no check against the
            // others.
            int index1 = ArbWordGlobal.getRandom();
            int index2 = ArbWordGlobal.getRandom();
            int index3 = ArbWordGlobal.getRandom();
            int index4 = ArbWordGlobal.getRandom();

            this.imageView1.setImageResource(ArbWordGlobal.row[index1].ID);
            this.imageView1.setTag(index1);
            this.imageView2.setImageResource(ArbWordGlobal.row[index2].ID);
            this.imageView2.setTag(index2);
            this.imageView3.setImageResource(ArbWordGlobal.row[index3].ID);
            this.imageView3.setTag(index3);
            this.imageView4.setImageResource(ArbWordGlobal.row[index4].ID);
            this.imageView4.setTag(index4);


            // Each call is passed the picture numbers already taken, with -1 filling the unused
            // slots.
            this.indexCurrent1 = ArbWordGlobal.getRandom4(-1, -1, -1);
            this.indexCurrent2 = ArbWordGlobal.getRandom4(indexCurrent1, -1, -1);
            this.indexCurrent3 = ArbWordGlobal.getRandom4(indexCurrent1, indexCurrent2, -1);
            this.indexCurrent4 = ArbWordGlobal.getRandom4(indexCurrent1, indexCurrent2, indexCurrent3);

            // Maps the picture number to that picture's word index: a value of 3 picks index3, so
            // label 1 shows picture 3's word and carries tag 3.
            int word1 = this.indexCurrent1 == 1 ? index1 : this.indexCurrent1 == 2 ? index2 : this.indexCurrent1 == 3 ? index3 : index4;
            this.textWord1.setTag(this.indexCurrent1);
            this.textWord1.setText(ArbWordGlobal.row[word1].Latin);

            int word2 = this.indexCurrent2 == 1 ? index1 : this.indexCurrent2 == 2 ? index2 : this.indexCurrent2 == 3 ? index3 : index4;
            this.textWord2.setTag(indexCurrent2);
            this.textWord2.setText(ArbWordGlobal.row[word2].Latin);

            int word3 = this.indexCurrent3 == 1 ? index1 : this.indexCurrent3 == 2 ? index2 : this.indexCurrent3 == 3 ? index3 : index4;
            this.textWord3.setTag(indexCurrent3);
            this.textWord3.setText(ArbWordGlobal.row[word3].Latin);

            int word4 = this.indexCurrent4 == 1 ? index1 : this.indexCurrent4 == 2 ? index2 : this.indexCurrent4 == 3 ? index3 : index4;
            this.textWord4.setTag(indexCurrent4);
            this.textWord4.setText(ArbWordGlobal.row[word4].Latin);

            this.countPuzzle++;
            // Shows rounds dealt over rounds right; countPuzzle is raised first, so the first
            // round reads 1/0.
            this.textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(this.countCorrect));
        }catch (Exception e){
            // Any failure, such as a bad index into ArbWordGlobal.row, is shown as a short toast
            // instead of ending the screen.
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    //Memuat Waktu
    private void startTimerShow() {
        // The Handler is bound to the thread that calls this, the UI thread here, so the text
        // update and the next scheduling both run there.
        final Handler handler = new Handler();
        final Timer timerShow = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // One tick per Timer, so its thread ends once the tick has fired.
                timerShow.cancel();
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            timer++;
                            textTimer.setText(ArbDateTime.intToTime(timer));
                            if (isEnableTimer && !isDestroyed()) {
                                // A new Timer is created for every tick. Clearing isEnableTimer or
                                // destroying the screen stops the chain after the tick already
                                // posted.
                                startTimerShow();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        };
        // Fires once after one second; each tick schedules the next, so timer counts roughly the
        // seconds since the first round began.
        timerShow.schedule(doAsynchronousTask, 1000);
    }

    @Override
    public void onBackPressed() {
        // Stops the timer chain before leaving. Other exits, such as finish, do not clear this
        // flag; the chain then stops once the screen is destroyed.
        isEnableTimer = false;
        super.onBackPressed();
    }

    private class question_clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // Tag 0 is the dialog's exit image, positive tags are word indexes spoken through
                // the main activity, and negative tags do nothing.
                int index = (int) v.getTag();
                if (index==0){
                    dialog.dismiss();
                }else if (index>0){
                    ArbWordGlobal.activityMain.speakOut(ArbWordGlobal.row[index].Latin);
                }
            }catch (Exception ignored){
            }
        }
    }
}
