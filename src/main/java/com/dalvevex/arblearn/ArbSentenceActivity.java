/*
 * Shows the loaded sentences one at a time, each with its converted form, and when the "isWord"
 * extra is set also a word from a second raw resource, highlighted in red inside the sentence.
 * onCreate reads the extras, tags each clickable image and sends all clicks to one listener.
 * FillWord fills Row, then ShowWord draws Row[Index] and calls StateArraw to set the arrows and
 * the counter. Two one-shot timers reschedule themselves through a main-thread Handler: one counts
 * elapsed seconds, the other advances every five seconds while play is on. Speech and text
 * conversion go through ArbSentenceGlobal, so its activity and language must be set before this
 * screen opens.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class ArbSentenceActivity extends ArbBaseAdmob {

	private TextView textSentence;
	private TextView textLatinSentence;
	private TextView textWord;
	private TextView textLatinWord;
	
	private ImageView imageArrowLeft;
	private ImageView imageArrowRight;
	
	private ImageView imagePlay;
	private TextView textNumber;
	private TextView textTimer;
	
	private String partTitle = "";
	private int wordID = 0;
	private int partID = 0;
	private String partName = "";
	private boolean isShowWord = false;
	
	/**
	 * Index is the row on screen, kept between 0 and RowCount - 1 by the arrow and play code;
	 * RowCount is the number of rows FillWord loaded.
	 */
	public int Index     = 0;
	public int RowCount  = 0;
	
	/**
	 * Fixed capacity of 5000 rows; a resource with more non-blank lines ends FillWord in its catch
	 * before RowCount is set.
	 */
	public ArbLearnClass.TSentence[] Row = new ArbLearnClass.TSentence[5000];

	/**
	 * These values are stored as view tags and menu_click compares against them, so they must stay
	 * distinct.
	 */
	private final int leftID        = 0;
	private final int rightID       = 1;
	private final int speakWordID   = 2;
	private final int speakSentenceID = 3;
	private final int playID        = 4;
	
	/**
	 * Counts timer ticks, not wall time, and is shown through ArbDateTime.intToTime.
	 */
	private int timer = 0;
	private boolean isEnablePlay = false;
	private boolean isEnableTimer = true;
	/**
	 * Timer of the latest autoplay step; a step from an older chain does nothing.
	 */
	private Timer timerPlay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.arb_sentence);

		try {
		    // All four extras come from one bundle; if it is missing, onCreate ends in its catch
		    // with no listeners set and nothing loaded.
		    partTitle = getIntent().getExtras().getString("partTitle");
		    wordID    = getIntent().getExtras().getInt("wordID");
		    partID    = getIntent().getExtras().getInt("partID");
		    isShowWord   = getIntent().getExtras().getBoolean("isWord");
		    // Only the word rows are hidden; ShowWord and FillWord also skip the word fields when
		    // isShowWord is false.
		    if(!isShowWord){
		    	findViewById(R.id.linearWord).setVisibility(View.GONE);
		    	findViewById(R.id.linearLatinWord).setVisibility(View.GONE);
		    }

			startAdmob(ArbSpeechTypeApp.adsID, R.id.layoutADS, true);
			startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID, false, true);

		    ((TextView)  findViewById(R.id.textTitle)).setText(partTitle);
		    ((ImageView) findViewById(R.id.imageClose)).setOnClickListener(new ads_close());

			textSentence       = (TextView) findViewById(R.id.textSentence);
			textWord           = (TextView) findViewById(R.id.textWord);
			
	        ImageView imageSentence = (ImageView) findViewById(R.id.imageSentence);
	        imageSentence.setTag(speakSentenceID);
	        imageSentence.setOnClickListener(new menu_click());

	        ImageView imageWord = (ImageView) findViewById(R.id.imageWord);
	        imageWord.setTag(speakWordID);
	        imageWord.setOnClickListener(new menu_click());

			textLatinSentence  = (TextView) findViewById(R.id.textLatinSentence);
			textLatinWord      = (TextView) findViewById(R.id.textLatinWord);
			imageArrowLeft    = (ImageView) findViewById(R.id.imageArrowLeft);
			imageArrowLeft.setTag(leftID);
			imageArrowLeft.setOnClickListener(new menu_click());
			
			imageArrowRight   = (ImageView) findViewById(R.id.imageArrowRight);
			imageArrowRight.setTag(rightID);
			imageArrowRight.setOnClickListener(new menu_click());
	        
	        imagePlay = (ImageView) findViewById(R.id.imagePlay);
	        imagePlay.setTag(playID);
	        imagePlay.setOnClickListener(new menu_click());
				        
	        textNumber            = (TextView) findViewById(R.id.textNumber);
	        textTimer             = (TextView) findViewById(R.id.textTimer);
	        
	        textTimer.setText("");

			textSentence.setTextAppearance(this, ArbSpeechSetting.getSizeText());
			textLatinSentence.setTextAppearance(this, ArbSpeechSetting.getSizeText());
			
	        // FillWord must run after every view lookup because it ends in ShowWord, which writes
	        // to those views.
	        FillWord();
	        isEnableTimer = true;
	        startTimerShow();
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error02: ", e);
		}

	}
	
	public void ShowWord(){
		try {
			
			if(isShowWord){
				textWord.setText(Row[Index].Word);
				// String.replace wraps every occurrence, including ones inside longer words: the
				// word "at" in "Cat sat" turns both "at" parts red; Html.fromHtml then renders the
				// font tags.
				String sentence = Row[Index].Sentence.replace(Row[Index].Word, "<font color='#FF0000'>" + Row[Index].Word + "</font>");
				textSentence.setText(Html.fromHtml(sentence, null, null));
			} else {
				textSentence.setText(Row[Index].Sentence);
			}

			if(isShowWord) textLatinWord.setText(Row[Index].LatinWord);
			textLatinSentence.setText(Row[Index].LatinSentence);
			
			// With auto speak on, the word is spoken when words are shown, otherwise the whole
			// sentence.
			if(ArbSpeechSetting.isAutoSpeak){
				if(isShowWord)
					ArbSentenceGlobal.activityMain.speakOut(Row[Index].Word);
				else
					ArbSentenceGlobal.activityMain.speakOut(Row[Index].Sentence);
			}
			
			StateArraw();

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error02: ", e);
		}
	}

	/**
	 * Each tick posts to the main thread and reschedules itself one second later, so only one
	 * pending tick exists at a time; clearing isEnableTimer or destroying the screen stops the chain
	 * after the next tick.
	 */
	private void startTimerShow() {
        // Built on the main thread (in onCreate or inside a posted tick), so the posted Runnable
        // may update views.
        final Handler handler = new Handler();
        // A new one-shot Timer per tick; its thread ends once the tick has fired.
        final Timer timerShow = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            public void run() {
                // Cancelling inside the task stops this Timer's thread after this single run.
                timerShow.cancel();
                handler.post(new Runnable() {
                    public void run() {

                    	timer++;
                        textTimer.setText(ArbDateTime.intToTime(timer));
                        if(isEnableTimer && !isDestroyed()) startTimerShow();

                    }
                });
            }
        };
        timerShow.schedule(doAsynchronousTask, 1000);
    }
	
	private boolean nextPlay(){
		try {
	        // At the last row nothing advances; the play icon is reset and false is returned,
	        // which ends the autoplay chain.
	        if(Index < (RowCount - 1)){
	        	Index++;
	        	ShowWord();
	        	return true;
	        } else {
	        	imagePlay.setImageResource(R.drawable.play);
	        	isEnablePlay = false;
	        }
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error02: ", e);
		}
        return false;
	}
	
	/**
	 * Advances every five seconds while isEnablePlay stays true; the chain stops once nextPlay
	 * returns false, play is switched off, a newer chain has started or the screen is destroyed.
	 */
	private void startTimerPlay() {
        final Handler handler = new Handler();
        final Timer timerStep = new Timer();
        // Recording the newest Timer lets a pending step from an older chain see that it is stale:
        // pause then play quickly starts a second chain, and the old step finds timerPlay !=
        // timerStep and does nothing.
        timerPlay = timerStep;
        TimerTask doAsynchronousTask = new TimerTask() {
            public void run() {
                timerStep.cancel();
                handler.post(new Runnable() {
                    public void run() {
                        if(isEnablePlay && timerPlay == timerStep && !isDestroyed())
                            if(nextPlay()) startTimerPlay();
                    }
                });
            }
        };
        timerStep.schedule(doAsynchronousTask, 5000);
    }
	
	/**
	 * Example: RowCount 3 and Index 2 show the left arrow, hide the right one and print "3/3";
	 * with nothing loaded both arrows are hidden and the text is "1/0".
	 */
	public void StateArraw(){
		try {
        	if(Index != 0)
        		imageArrowLeft.setVisibility(View.VISIBLE);
        	else
        		imageArrowLeft.setVisibility(View.INVISIBLE);

        	if(RowCount > (Index+1))
        		imageArrowRight.setVisibility(View.VISIBLE);
        	else
        		imageArrowRight.setVisibility(View.INVISIBLE);

			textNumber.setText(Integer.toString(Index+ 1) + "/" + Integer.toString(RowCount));
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error02: ", e);
		}
	}
	    
	public void FillWord(){

		try {
			
			ArbLearnGlobal.addMes("FillWord: " + Integer.toString(partID) + "___" + Integer.toString(wordID));
			// A zero resource id means nothing to load; returning here leaves RowCount at 0 and
			// nothing displayed.
			if(partID == 0){
				Toast.makeText(this, "Error: " + partName, Toast.LENGTH_SHORT).show();
				return;
			}
			
			InputStream inputStream = getResources().openRawResource(partID);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String mLine;
			// Starting at -1 makes the first non-blank line row 0, so RowCount = count + 1 is 0
			// for a file with no non-blank lines.
			int count = -1;
			
	    	while ((mLine = reader.readLine()) != null) {
	    		
	    		mLine = mLine.trim(); 
	            if (!mLine.equals("")) {
	            	
	            	count ++;
	            	
	            	// the first line carries a leading marker character
	    			if(count == 0){
	    				mLine = mLine.substring(1, mLine.length());
	    			}
	            	
	            	Row[count] = new ArbLearnClass.TSentence();
	            	Row[count].Sentence = mLine;
	            	// The converted text comes from ArbSentenceGlobal's language; when it equals
	            	// the original ignoring case, it is shown in a toast.
	            	Row[count].LatinSentence = ArbSentenceGlobal.getLang(mLine);

	        		if(Row[count].Sentence.toLowerCase().equals(Row[count].LatinSentence.toLowerCase())){
	        			Toast.makeText(this, Row[count].LatinSentence, Toast.LENGTH_SHORT).show();
	        		}

	            }
	    	}
	    	
	    	RowCount = count + 1;
	    	reader.close();

	    	if(isShowWord){
		    	// Returning here skips the Index reset and ShowWord, so the sentences are loaded
		    	// but not shown.
		    	if(wordID == 0){
					Toast.makeText(this, "Error: " + Integer.toString(wordID), Toast.LENGTH_SHORT).show();
					return;
				}
		    	
		    	inputStream = getResources().openRawResource(wordID);
				reader = new BufferedReader(new InputStreamReader(inputStream));
		    	// Word lines are matched to sentence rows by position: the nth non-blank word line
		    	// fills Row[n]. More word lines than sentences reach an empty slot and end in the
		    	// catch; fewer leave Word null on the later rows.
		    	count = -1;

		    	while ((mLine = reader.readLine()) != null) {
		    		
		    		mLine = mLine.trim(); 
		            if (!mLine.equals("")) {
		            	
		            	count ++;
		            	
		    			if(count == 0){
		    				mLine = mLine.substring(1, mLine.length());
		    			}
		            	
		            	Row[count].Word = mLine;
		            	Row[count].LatinWord = ArbSentenceGlobal.getLang(mLine);

		        		if(Row[count].Word.toLowerCase().equals(Row[count].LatinWord.toLowerCase())){
		        			Toast.makeText(this, Row[count].LatinWord, Toast.LENGTH_SHORT).show();
		        		}

		            }
		    	}
		    	reader.close();
		    	
	    	}

	    	// Always starts at the first row after a load.
	    	Index = 0;
	    	ShowWord();
	    	
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error50: ", e);
		}
	    
	}
	    
	private class menu_click implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			try {
				// Every listener of this class is given an int tag in onCreate, so the cast holds.
				int id = (Integer) v.getTag();
				if(id == leftID){
					
		        	if(Index > 0){
		        		Index--;
		            	ShowWord();
		        	}
					
				} else if(id == rightID){
					
		        	if(Index < (RowCount - 1)){
		        		Index++;
		            	ShowWord();
		        	}
					
				} else if(id == playID){

					// Turning play on advances once at once and then every five seconds; turning
					// it off stops the chain at its next step.
					if(isEnablePlay){
						isEnablePlay = false;
						imagePlay.setImageResource(R.drawable.play);
					} else {
						isEnablePlay = true;
						nextPlay();
						// The chain starts even when nextPlay returned false; its first step then
						// finds isEnablePlay false and ends.
						startTimerPlay();
						// At the last sentence nextPlay has already switched play off again.
						if(isEnablePlay) imagePlay.setImageResource(R.drawable.pause);
					}

				} else if(id == speakWordID){
					
					ArbSentenceGlobal.activityMain.speakOut(Row[Index].Word);
					
				} else if(id == speakSentenceID){
					
					ArbSentenceGlobal.activityMain.speakOut(Row[Index].Sentence);
					
				}
			} catch (Exception e) {
				ArbLearnGlobal.addError("Error02: ", e);
			}
		}
		
	}

	@Override
	public void onBackPressed() {
		// Clearing both flags stops both timer chains at their next tick; the isDestroyed checks
		// cover other ways of leaving.
		isEnableTimer = false;
		isEnablePlay = false;
		super.onBackPressed();
	}
	
}
