/*
 * Runs a hangman round on words from the shared ArbWordGlobal.row table. NewGame draws a random
 * word made only of letters, makes the 26 letter buttons pressable again, clears the
 * guessed-letter list, then draws the masked word and the gallows picture. Each button press
 * records its letter and then either redraws the word or counts a miss. SetTextView starts the
 * next word once every letter is revealed, and SetErrorView does so on the seventh miss. The
 * puzzle, solved and miss counters are fields shared by these methods, and a one-second tick chain
 * updates the elapsed-time label.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;
import com.dalvevex.arbstandard.ArbGlobal;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ArbHangmanGame extends ArbBaseAdmob {
	//--------------------------------------------------------------
	private ImageView imageView;
	private ImageView imageFun;
	private TextView 	textNumber;
	private TextView 	textTimer;
	private TextView 	textWord;
	private TextView 	textWordAr;
	//--------------------------------------------------------------
	private boolean	isViewImage = true;
	private int			timer = 0;
	/**
	 * Row index of the word being guessed; NewGame sets it to -1 so that its selection loop draws
	 * at least once.
	 */
	private int			indexFun = 0;
	/**
	 * Shown with countCorrect as "puzzles/solved" in textNumber, e.g. "4/3" on the fourth word
	 * after three were solved.
	 */
	private int			countPuzzle = 0;
	private int			countCorrect = 0;
	/**
	 * Misses on the current word: 0 to 6 each pick a gallows image, and 7 ends the word.
	 */
	private int			countError = 0;
	//--------------------------------------------------------------
	private String[] letter = new String [100];
	public String[] alphabets = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
	//--------------------------------------------------------------
	private boolean	isEnableTimer = true;
	//--------------------------------------------------------------
	private class menu_clicker implements View.OnClickListener {
		@Override
		public void onClick(View sender) {
			try { 
        Button button = (Button)sender;
        // Hiding the pressed button stops the same letter from being entered twice for one word;
        // SettingButton shows it again for the next word.
        button.setVisibility(View.INVISIBLE);
        String code = button.getText().toString().toUpperCase();
        int i = 0;
        // Moves to the first free slot, so the letters stay in the order they were pressed.
        while (!letter[i].equals("")) {i++;}
       	letter[i] = code;
        // Both the word and the button text are uppercased, so case does not matter. A hit redraws
        // the word, which may finish it, while a miss advances the gallows.
        if (ArbWordGlobal.row[indexFun].Latin.toUpperCase().indexOf(code) >= 0) {
        	SetTextView();
        } else {
        	countError++;
        	SetErrorView();
        }
			} catch(Exception e) {
				ArbLearnGlobal.addError("Error01: ", e);
      }
		}
	}
	//--------------------------------------------------------------
	private class word_clicker implements View.OnClickListener {
		@Override
		public void onClick(View sender) {
			try { 
	      // Tapping the masked word shows the answer in a short toast and changes no counts.
	      Toast.makeText(ArbWordGlobal.activityMain, ArbWordGlobal.row[indexFun].Latin, Toast.LENGTH_SHORT).show();
	      } catch(Exception e) {
	        ArbLearnGlobal.addError("Error01: ", e);
	      }
			
		}
	}
	//--------------------------------------------------------------
	private class question_clicker implements View.OnClickListener {
		@Override
		public void onClick(View sender) {
			try { 
        // The help icon shows the answer in a message and speaks it; this does not count as a
        // guess.
        ArbGlobal.showMes(ArbHangmanGame.this, ArbWordGlobal.row[indexFun].Latin);
        ArbWordGlobal.activityMain.speakOut(ArbWordGlobal.row[indexFun].Latin);
			} catch(Exception e) {
				ArbLearnGlobal.addError("Error01: ", e);
      }
		}
	}
	//--------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    try {
	    Bundle extras = getIntent().getExtras(); 
	    // This extra decides whether the word's picture is shown; the picture view is hidden when
	    // the flag is false.
	    isViewImage = extras.getBoolean("isViewImage");
	
	    if (ArbWordGlobal.isLandscape) {
	      setContentView(R.layout.arb_gallows_game_landscape);
	    } else {
	      setContentView(R.layout.arb_gallows_game_portrait);
	    }
	    //----------------------------------------------------------------
	    startAdmob(ArbSpeechTypeApp.adsID, R.id.layoutADS, true);
	    startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID, false, true);
	    //----------------------------------------------------------------
	    imageFun = (ImageView) findViewById(R.id.imageFun);
	
	    imageView = (ImageView) findViewById(R.id.imageView);
	    if (!isViewImage) {
	      imageView.setVisibility(View.GONE);
	    }
	
	    textNumber = (TextView) findViewById(R.id.textNumber);
	    textTimer = (TextView) findViewById(R.id.textTimer);
	    textTimer.setText("");
	    textWord = (TextView) findViewById(R.id.textWord);
	    textWord.setOnClickListener(new word_clicker());
	
	    textWordAr = (TextView) findViewById(R.id.textWordAr);
	    ImageView imageQuestion = (ImageView) findViewById(R.id.imageQuestion);
	    imageQuestion.setOnClickListener(new question_clicker());
	    //----------------------------------------------------------------
	    if (ArbWordGlobal.rowCount > 0) {
	    	NewGame();	
        //----------------------------------------------------------------
        isEnableTimer = true;
        startTimerShow();
      //------------------------------------------------------------
	    } else {
	      Toast.makeText(this, "Not Found", Toast.LENGTH_SHORT).show();
	    }
    } catch(Exception e) {
      ArbLearnGlobal.addError("Error01: ", e);
    }
	}
	//--------------------------------------------------------------
	// picks a random row whose word is longer than two letters
	public static int GetRandom() {
  	int i = -1;
  	try {
  		// Retries until the index is in range and its Latin word is longer than two characters. On
  		// an exception the error is logged and the current i is returned, which is -1 if nothing
  		// was drawn.
  		while ((i < 0) || (i > ArbWordGlobal.rowCount - 1) || (ArbWordGlobal.row[i].Latin.length() <= 2)) {
    		i = new Random().nextInt(ArbWordGlobal.rowCount);
  		}
  	} catch(Exception e) {
  		ArbLearnGlobal.addError("Error01: ", e);
  	}
	  return i;
	}
	//--------------------------------------------------------------
	public boolean CheckWord(int i) {
  	// -1 means no row has been chosen yet, and returning false keeps NewGame's loop drawing.
  	if (i == -1) return false;
    boolean isLetters = true;
    try {
	    int j = 0;
	    String word = ArbWordGlobal.row[i].Latin.toLowerCase();
	    // Checks each lowercased character against a to z. The first character outside that set,
	    // such as a hyphen, space or digit, stops the scan and makes the result false, so NewGame
	    // draws again.
	    while (j < word.length()) {
	    	String letterStr = word.substring(j, j + 1);
	    	isLetters = false;
	    	for (int k = 0; k < alphabets.length; k++) {
	  	  	if (letterStr.equals(alphabets[k])) isLetters = true;
	      }
	    	if (!isLetters) break;
	    	j++;
		  }
    } catch(Exception e) {
      ArbLearnGlobal.addError("Error01: ", e);
    }
	  return isLetters;
	}
	//--------------------------------------------------------------
	public void NewGame() {
		// Buttons are reset before the try, so every letter is pressable again even if word
		// selection throws.
		SettingButton();
  	
    try {
    	for (int i = 0; i < letter.length; i++) {
      	letter[i] = "";
      }
    	countError = 0;
    	indexFun = -1;
    	// Draws rows until one is longer than two characters (GetRandom) and also made only of a
    	// to z (CheckWord).
    	while (!CheckWord(indexFun)) {indexFun = GetRandom();}
      //----------------------------------------------------
      countPuzzle++;
      textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));          
      //----------------------------------------------------
      int id = ArbWordGlobal.row[indexFun].ID;
      // An ID of 0 or less means the row has no picture, and the previous image stays on screen.
      if (id>0) imageView.setImageResource(id);
      //----------------------------------------------------
      SetTextView();
      SetErrorView();
    } catch(Exception e) {
      ArbLearnGlobal.addError("Error01: ", e);
    }  	
	}
	//--------------------------------------------------------------
	public void SetTextView() {
    try {
      // Hyphens become spaces, which show as gaps and never need guessing. Every other character
      // shows itself once guessed and "- " until then; for example, ICE-CREAM with C and E guessed
      // gives "- CE C- E- - ".
      String word = ArbWordGlobal.row[indexFun].Latin.toUpperCase().replace("-", " ");
      String wordLatin = "";
      boolean isSolved = true;
      
      int j = 0;
      while (j < word.length()) {
      	String ch = word.substring(j, j + 1);
        if (ch.equals(" ")) {
        	wordLatin += " ";
        } else {
          boolean isGuessed = false;
          for (int i = 0; i < letter.length; i++) {
            if (letter[i].equals(ch)) isGuessed = true;
          }
          if (isGuessed) {
            wordLatin += ch;
          } else {
          	wordLatin += "- ";
            isSolved = false;
          }
        }
        j++;
      }
      textWord.setText(wordLatin);
      
      //-----------Ar---------------
      String wordAr = "";
      // The translation is looked up by the row's Name only when a language table is loaded; an
      // empty result hides the view.
      if (ArbWordGlobal.lang0 != null) {
      	wordAr = ArbWordGlobal.lang0.getLang(ArbWordGlobal.row[indexFun].Name);
      }
      textWordAr.setText(wordAr);
      if (wordAr.equals("")) {
        textWordAr.setVisibility(View.GONE);
      } else {
        textWordAr.setVisibility(View.VISIBLE);
      }
      
      // A word with no hidden letter is spoken, counted as solved and replaced at once.
      if (isSolved) {        
	      ArbWordGlobal.activityMain.speakOut(ArbWordGlobal.row[indexFun].Latin.replace("-", " "));
	      countCorrect++;
	      NewGame();
      }
      
    } catch(Exception e) {
      ArbLearnGlobal.addError("Error01: ", e);
    }
	}
	//--------------------------------------------------------------
	public void SetErrorView() {
    try {  	
    	// Picks the gallows image for 0 to 6 misses. At 7 the answer is spoken and a new word
    	// starts without counting as solved.
    	if (countError == 0) {
    		imageFun.setImageResource(R.drawable.hangman_0);
  	  } else if (countError == 1) {
      	imageFun.setImageResource(R.drawable.hangman_1);
      } else if (countError == 2) {
      	imageFun.setImageResource(R.drawable.hangman_2);
      } else if (countError == 3) {
      	imageFun.setImageResource(R.drawable.hangman_3);
      } else if (countError == 4) {
      	imageFun.setImageResource(R.drawable.hangman_4);
      } else if (countError == 5) {
      	imageFun.setImageResource(R.drawable.hangman_5);
      } else if (countError == 6) {
      	imageFun.setImageResource(R.drawable.hangman_6);
      } else if(countError == 7) {
        ArbWordGlobal.activityMain.speakOut(ArbWordGlobal.row[indexFun].Latin.replace("-", " "));
        NewGame();
      }
    } catch(Exception e) {
  		ArbLearnGlobal.addError("Error01: ", e);
    }
	}
	//--------------------------------------------------------------
	public void SetButton(int RID) {
		// Makes the button visible and attaches a new listener; this runs for all 26 letters at
		// each new word.
		Button button = (Button) findViewById(RID);
    button.setVisibility(View.VISIBLE);
    button.setOnClickListener(new menu_clicker());
	}
	//--------------------------------------------------------------
	public void SettingButton() {
		SetButton(R.id.buttonA);
		SetButton(R.id.buttonB);
		SetButton(R.id.buttonC);
		SetButton(R.id.buttonD);
		SetButton(R.id.buttonE);
		SetButton(R.id.buttonF);
		SetButton(R.id.buttonG);
		SetButton(R.id.buttonH);
		SetButton(R.id.buttonI);
		SetButton(R.id.buttonJ);
		SetButton(R.id.buttonK);
		SetButton(R.id.buttonL);
		SetButton(R.id.buttonM);
		SetButton(R.id.buttonN);
		SetButton(R.id.buttonO);
		SetButton(R.id.buttonP);
		SetButton(R.id.buttonQ);
		SetButton(R.id.buttonR);
		SetButton(R.id.buttonS);
		SetButton(R.id.buttonT);
		SetButton(R.id.buttonU);
		SetButton(R.id.buttonV);
		SetButton(R.id.buttonW);
		SetButton(R.id.buttonX);
		SetButton(R.id.buttonY);
		SetButton(R.id.buttonZ);
	}
  //------------------------------------------------------------
  private void startTimerShow() {
    // The Handler binds to the calling thread's looper. Because startTimerShow runs from onCreate
    // and then from posted runnables, the label update runs on the UI thread.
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
            // Each tick schedules the next one-second tick; clearing isEnableTimer or destroying
            // the screen stops the chain after the current tick.
            if (isEnableTimer && !isDestroyed()) startTimerShow();
          }
        });
      }
    };
    // The single tick fires one second after it is scheduled.
    timerShow.schedule(doAsynchronousTask, 1000);
  }
  //------------------------------------------------------------
  @Override
  public void onBackPressed() {
  	// Clearing the flag lets the pending tick run once more but schedule no further tick.
  	isEnableTimer = false;
  	super.onBackPressed();
  }
}
