/*
 * Runs a picture quiz. Each puzzle fills three text choices with random words from
 * ArbWordGlobal.row, picks one of them at random as the answer and shows that row's picture.
 * Tapping a choice goes through the view's tag to ClickPuzzle, which counts and speaks a correct
 * pick and then starts the next puzzle either way. The puzzle and correct counts are shown
 * together, and a one-second tick chain updates the elapsed-time label until back is pressed or
 * the screen is destroyed.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Timer;
import java.util.TimerTask;

public class ArbSelectionExam extends ArbBaseAdmob {
	//--------------------------------------------------------------
	private ImageView imageView;
	private TextView textName1;
	private TextView textName2;
	private TextView textName3;
	
	private TextView textNumber;
	private TextView textTimer;

	//--------------------------------------------------------------
	private int			countPuzzle = 0;
	private int			countCorrect = 0;
	private int			timer = 0;
  //--------------------------------------------------------------
	private final int Text1ID = 0;
	private final int Text2ID = 1;
	private final int Text3ID = 2;
  //--------------------------------------------------------------
  private int 		indexCurrent = 0;
  /**
   * Which of the three choices, numbered 1 to 3, holds the answer for the current puzzle.
   */
  private int 		rowCurrent = 0;
  //--------------------------------------------------------------
	private boolean	isEnableTimer = true;
	//--------------------------------------------------------------
	private class question_clicker implements View.OnClickListener {
		@Override
		public void onClick(View sender) {
			try { 
        // The tag is the Integer set in onCreate; a tag other than the three IDs does nothing.
        int i = (Integer) sender.getTag();
        if (i == Text1ID) {
          ClickPuzzle(1);
        } else if (i == Text2ID) {
          ClickPuzzle(2);
        } else if (i == Text3ID) {
          ClickPuzzle(3);
        }
			} catch(Exception e) {
      	// Errors here are shown in a toast rather than logged.
      	Toast.makeText(ArbSelectionExam.this, e.getMessage(), Toast.LENGTH_SHORT).show();
      }
		}
	}
	//--------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    setContentView(R.layout.arb_selection_exam);

    //----------------------------------------------------------------
    startAdmob(ArbSpeechTypeApp.adsID, R.id.layoutADS, true);
    startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID, false, true);
    //----------------------------------------------------------------
    imageView = (ImageView) findViewById(R.id.imageView);
    textNumber = (TextView) findViewById(R.id.textNumber);
    textTimer = (TextView) findViewById(R.id.textTimer);
    textTimer.setText("");
    //----------------------------------------------------------------
    textName1 = (TextView) findViewById(R.id.textName1);
    textName1.setOnClickListener(new question_clicker());
    textName2 = (TextView) findViewById(R.id.textName2);
    textName2.setOnClickListener(new question_clicker());    
    textName3 = (TextView) findViewById(R.id.textName3);
    textName3.setOnClickListener(new question_clicker());
    
    textName1.setTag(Text1ID);
    textName2.setTag(Text2ID);
    textName3.setTag(Text3ID);
    //----------------------------------------------------------------
    if (ArbWordGlobal.rowCount > 0) {
    	isEnableTimer = true;
      startTimerShow();  
      //---------------------------------
      NewPuzzle();
    }
	}
	//--------------------------------------------------------------
  public void ClickPuzzle(int Index) {
    // A wrong pick still moves on to a new puzzle; only a right one, any choice showing the
    // picture's word, counts and is spoken.
    TextView[] names = {textName1, textName2, textName3};
    // Choice numbers start at 1, so Index 1 reads textName1.
    if (names[Index - 1].getText().toString().equals(ArbWordGlobal.row[indexCurrent].Latin)) {
      countCorrect++;
      try{
      	ArbWordGlobal.activityMain.speakOut(ArbWordGlobal.row[indexCurrent].Latin);
      } catch(Exception e){
      	Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}    	
    }
    NewPuzzle();
  }
  //-----------------------------------------------------
  public void NewPuzzle() {
    try {
      int i1 = ArbWordGlobal.getRandom();
      int i2 = ArbWordGlobal.getRandom();
      int i3 = ArbWordGlobal.getRandom();
      
      textName1.setText(ArbWordGlobal.row[i1].Latin);
      textName2.setText(ArbWordGlobal.row[i2].Latin);
      textName3.setText(ArbWordGlobal.row[i3].Latin);
      
      // A result of 1 or 2 picks the first or second choice; any other value picks the third.
      rowCurrent = ArbWordGlobal.getRandom3();
      
      if (rowCurrent == 1) {
        indexCurrent = i1;
      } else if (rowCurrent == 2) {
      	indexCurrent = i2;
      } else {
      	indexCurrent = i3;
      }
      
      // An ID of 0 or less leaves the previous picture in place.
      int id = ArbWordGlobal.row[indexCurrent].ID;
      if (id>0) imageView.setImageResource(id);
      
      // Counted when a puzzle is shown, so the label reads puzzles shown over correct picks, e.g.
      // "1/0" at the start and "2/1" after a correct first answer.
      countPuzzle++;
      textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
      
    } catch(Exception e){
    	Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
  }
  //------------------------------------------------------------
  private void startTimerShow() {
    // The Handler is created on the main thread, so the posted runnable updates the label there
    // and not on the Timer's thread.
    final Handler handler = new Handler();
    final Timer timerShow = new Timer();
    TimerTask doAsynchronousTask = new TimerTask() {       
      @Override
      public void run() {
        // One tick per Timer, so its thread ends once the tick has fired.
        timerShow.cancel();
        handler.post(new Runnable() {
          public void run() {
          	timer++;
            textTimer.setText(ArbDateTime.intToTime(timer));
            // Each tick schedules the next; the chain ends once isEnableTimer is false or the
            // screen is destroyed.
            if (isEnableTimer && !isDestroyed()) startTimerShow();
          }
        });
      }
    };
    timerShow.schedule(doAsynchronousTask, 1000);
  }
  //------------------------------------------------------------
  @Override
  public void onBackPressed() {
  	// Stops further ticks; the tick already scheduled may still update the label once.
  	isEnableTimer = false;
  	super.onBackPressed();
  }  
}
