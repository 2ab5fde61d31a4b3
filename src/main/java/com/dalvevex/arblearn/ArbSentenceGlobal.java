/*
 * Holds data shared between screens as static state: the speaking activity, two language
 * converters and a 5000-slot row buffer filled from raw resources. setSentence, setSentenceParts
 * and setSentenceWord reset the buffer, feed one or more resources to addGroupSentence, then turn
 * rowCount into a count and toast it; setSentenceAll loads only while the buffer is still at -1.
 * addGroupSentence appends one row per non-blank line and takes each row's word from a word
 * resource by position, or picks it at random with GetWordSentence. ShowWord opens a dialog for
 * one buffered row.
 */
package com.dalvevex.arblearn;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbLang;
import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arbstandard.ArbConvert;
import com.dalvevex.arbstandard.ArbGlobal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class ArbSentenceGlobal {

	public static ArbSpeechActivity activityMain;

	/**
	 * -1 means nothing loaded; during loading it is the index of the last filled row, and each
	 * loader adds one at the end to make it a count: three lines move it from -1 to 2, then to 3.
	 */
	public static int rowCount = -1;
	public static ArbLearnClass.TSentence[] row = new ArbLearnClass.TSentence[5000];
	
	private static Dialog dialogWord;
	private static ArbLang lang0 = null;
	private static ArbLang lang1 = null;

	/**
	 * Uses lang0, which is set only by the loader methods, so one of them must run first.
	 */
	public static String getLang(String text){
		return lang0.langToLang(text);
	}
	
	/**
	 * Only this loader sets lang1; the other loaders leave it as it is, so a value from an earlier
	 * call here still changes how later loads build Sentence.
	 */
	public static void setSentence(ArbSpeechActivity activity, ArbLang lang0, ArbLang lang1, int listID) {

		try {
			
			rowCount = -1;
			activityMain = activity;
			ArbSentenceGlobal.lang0 = lang0;
			ArbSentenceGlobal.lang1 = lang1;

			rowCount = -1;
			// A word id of -1 with isWord false means no word file is opened; each row gets a
			// random word from GetWordSentence.
			addGroupSentence(activity, -1, listID, false);

	    	rowCount += 1;
	    	showCountMes();

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}

	}
	
	public static void setSentenceParts(ArbSpeechActivity activity, ArbLang lang0, int listID, String name, boolean isWord) {

		try {
			
			rowCount = -1;
			activityMain = activity;
			ArbSentenceGlobal.lang0 = lang0;

			InputStream inputStream = activity.getResources().openRawResource(listID);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String mLine;
			int count = -1;

			String tmpName, tmpNameWord;
			int tmpID, tmpIDWord = -1;
			
	    	while ((mLine=reader .readLine()) != null) {
	    		
            	count += 1;

            	if(count <= 9) tmpName = name + "_0" + Integer.toString(count);
            	else tmpName = name + "_" + Integer.toString(count);
            	
        		// An id of 0 makes addGroupSentence toast ErrorC00 and skip that part.
        		tmpID = ArbConvert.TextToID(activity, "", tmpName.toLowerCase(), "raw");

        		if(isWord){
        			tmpNameWord = tmpName.toLowerCase() + "_w";
	        		tmpIDWord = ArbConvert.TextToID(activity, "", tmpNameWord, "raw");
        		}
        		
        		addGroupSentence(activity, tmpIDWord, tmpID, false);
	    	}
	    	reader.close();
	    	
	    	rowCount += 1;
	    	showCountMes();

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}

	}
	
	public static void setSentenceWord(ArbSpeechActivity activity, ArbLang lang0, int partID) {

		try {

			rowCount = -1;
			activityMain = activity;
			ArbSentenceGlobal.lang0 = lang0;
			
			InputStream inputStream = activity.getResources().openRawResource(partID);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String mLine, tmpName, tmpNameWord;
			int tmpID, tmpIDWord;

	    	while ((mLine=reader .readLine()) != null) {
	    		
	    		// Each list line names a pair of resources: "food" gives food_sentence and
	    		// food_word.
	    		tmpName = mLine + "_sentence";
        		tmpNameWord = mLine + "_word";

        		tmpID = ArbConvert.TextToID(activity, "", tmpName.toLowerCase(), "raw");
        		ArbLearnGlobal.addMes(tmpName + ":" + Integer.toString(tmpID));
        		tmpIDWord = ArbConvert.TextToID(activity, "", tmpNameWord.toLowerCase(), "raw");
        		ArbLearnGlobal.addMes(tmpNameWord + ":" + Integer.toString(tmpIDWord));
        		
        		addGroupSentence(activity, tmpIDWord, tmpID, true);

	    	}
	    	reader.close();
	    	
	    	rowCount += 1;
	    	showCountMes();

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}

	}

	private static void showCountMes(){
		try {
	    	Toast.makeText(activityMain, activityMain.getString(R.string.arb_load_buffer) + ": " + Integer.toString(rowCount), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}
	}

	public static void setSentenceAll(ArbSpeechActivity activity, ArbLang lang0, int listID, boolean isWord) {

		int itmp = 0;
		int itmpWord = 0;

		activityMain = activity;
		ArbSentenceGlobal.lang0 = lang0;
		
		// Loads only when the buffer is empty, so repeated calls keep the rows already loaded.
		if(rowCount == -1){
			
			InputStream inputStream = activity.getResources().openRawResource(listID);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String mLine;
			
			try {
				rowCount = -1;
		    	while ((mLine = reader.readLine()) != null) {
		    		
		    		mLine = mLine.trim();
		            if (!mLine.equals("")) {

		            	itmp = ArbConvert.TextToID(activity, "", mLine, "raw");
		            	// Both lookups use the same name, so the word id equals the sentence id;
		            	// lines whose id is not positive are skipped.
		            	itmpWord = ArbConvert.TextToID(activity, "", mLine, "raw");

		            	if(itmp > 0)
		            		addGroupSentence(activity, itmpWord, itmp, isWord);
		            
		            }
		    	}
		    	
		    	rowCount += 1;
		    	Toast.makeText(activityMain, activity.getString(R.string.arb_load_buffer) + ": " + Integer.toString(rowCount), Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				ArbLearnGlobal.addError("Error04: ", e);
			} finally {
				try { reader.close(); } catch (Exception ignored) {}
			}
	    	
		}
		
	}
	
	/**
	 * Appends every non-blank line of rawID after the current last row; with isWord it then reads
	 * wordID and assigns its lines to the rows just added, in order. A zero id toasts an error and
	 * appends nothing.
	 */
	public static void addGroupSentence(ArbSpeechActivity activity, int wordID, int rawID, boolean isWord) {
		
		if(wordID == 0 && isWord) {
			Toast.makeText(activity, "ErrorB00" , Toast.LENGTH_SHORT).show();
			return;
		}
		if(rawID == 0) {
			Toast.makeText(activity, "ErrorC00" , Toast.LENGTH_SHORT).show();
			return;
		}

		InputStream inputStream = activity.getResources().openRawResource(rawID);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String mLine;

		try {
			// words are matched to rows starting after the rows present before this group
			int wordRow = rowCount;

	    	while ((mLine = reader.readLine()) != null) {
	    		
	    		mLine = mLine.trim(); 
	            if (!mLine.equals("")) {
	            	
	            	// The row is made before the count rises, so a full buffer keeps rowCount on
	            	// its last filled row.
	            	row[rowCount + 1] = new ArbLearnClass.TSentence();
	            	rowCount ++;

	            	// With lang1 set, the shown sentence is lang1's conversion passed through
	            	// correctWordEnglish; LatinSentence always comes from lang0 and the raw line.
	            	if(lang1 != null)
	            		row[rowCount].Sentence = ArbGlobal.correctWordEnglish(lang1.getLang(mLine));
	            	else
		            	row[rowCount].Sentence = mLine;

	            	row[rowCount].LatinSentence = lang0.getLang(mLine);

	            	// Without a word file, the word is picked at random from the sentence; an
	            	// empty pick leaves Word null.
	            	if(!isWord){
	            		String tmpText = GetWordSentence(row[rowCount].Sentence);
	                	if(!tmpText.trim().equals("")){
	                    	row[rowCount].Word = tmpText;
	                    	// The word is copied unchanged into LatinWord, not converted.
	                    	row[rowCount].LatinWord = row[rowCount].Word;
	                	}
	            	}

	            }
	    	}

	    	if(isWord){
		    	reader.close();
		    	inputStream = activity.getResources().openRawResource(wordID);
				reader = new BufferedReader(new InputStreamReader(inputStream));
		    	while ((mLine = reader.readLine()) != null) {
		    		
		    		mLine = mLine.trim(); 
		            if (!mLine.equals("")) {
		            	
		            	// wordRow started at the last row before this group, so the first word
		            	// line fills the group's first row: with rows 0 to 4 already filled, it
		            	// goes to row 5.
		            	wordRow ++;
		            	
		    			// The marker character is stripped only when this group starts at row 0.
		    			if(wordRow == 0){
		    				mLine = mLine.substring(1, mLine.length());
		    			}
		            	
		            	row[wordRow].Word = mLine;
		            	row[wordRow].LatinWord = lang0.getLang(mLine);
		            	
		            }
		    	}
	    	}

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		} finally {
			try { reader.close(); } catch (Exception ignored) {}
		}
		
	}
	
	public static String GetWordSentence(String sentence){
		
		boolean mbool = false;
		int Maxi = 0, m = 0, mResult = 0, tries = 0;
		String Result = "";
		
		try {

			Result = sentence.trim();
			Result = Result.replace(",", "");
			Result = Result.replace(".", "");
			Result = Result.replace("?", "");
			Result = Result.replace("!", "");

			if(Result.indexOf(" ") <= 0) return "";
			
			mbool = true;
			while (mbool) {
				
				m = 0;
				while (Result.indexOf(" ") > 0) {
					
					Result = Result.substring(Result.indexOf(" ")+1, Result.length());
					m = m + 1;
					
				}
				
				// The earlier space check makes m at least 1, so the outer loop runs once.
				mbool = m <= 0;
			    mResult = 0;

				// pick a random word after the first one, retrying single-letter picks
				while ((mResult == 0) && (m > 0)) {
					
					Maxi = new Random().nextInt(m) + 1;
				    Result = sentence;

					for(int i = 0; i < Maxi; i++){
						Result = Result.substring(Result.indexOf(" ")+1, Result.length());
					}
					
					if(Result.indexOf(" ") > 0){
						Result = Result.substring(0, Result.indexOf(" ")).trim();
					}

					// One-letter picks are drawn again; after more than ten draws in all, "" is
					// returned.
					if(Result.length() == 1){
						mResult = 0;
					} else {
						mResult = 1;
					}
					
					tries += 1;
					if(tries > 10) return "";
						
				}
				
			}
			
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
			return "";
		}
		
		return Result;
		
	}
	
	/**
	 * nextInt(3) is always 0 to 2, so the loop runs once and the result is 1, 2 or 3.
	 */
	public static int GetRandom3(){
		
		int mResult = -1;
		
		while (mResult < 0 || mResult > 2) {
			mResult = new Random().nextInt(3);
		}
		
		return mResult+1;
		
	}
	
	/**
	 * row[pos] must be filled and have a Word, otherwise the call ends in the catch and no dialog
	 * appears. The highlighting wraps every occurrence of the word, as in the sentence screen.
	 */
	public static void ShowWord(Activity activity, int pos) {

		try {
			
			dialogWord = new Dialog(activity);
			dialogWord.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogWord.setContentView(R.layout.arb_dialog_word);
			dialogWord.setTitle("Word");
			dialogWord.setCanceledOnTouchOutside(true);
			
			ImageView closeImage = (ImageView) dialogWord.findViewById(R.id.imageClose);
			closeImage.setOnClickListener(new close_clicker());
			
			TextView textTitle   = (TextView) dialogWord.findViewById(R.id.textTitle);
			TextView textSentence    = (TextView) dialogWord.findViewById(R.id.textSentence);
			TextView textSentenceLatin = (TextView) dialogWord.findViewById(R.id.textLatinSentence);
			
			textTitle.setText(row[pos].Word);
			String sentence = row[pos].Sentence.replace(row[pos].Word, "<font color='#FF0000'>" + row[pos].Word + "</font>");
			textSentence.setText(Html.fromHtml(sentence, null, null));
			textSentenceLatin.setText(row[pos].LatinSentence);

			dialogWord.show();

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}
		
	}
		
	/**
	 * Dismisses the dialog held in dialogWord, which each ShowWord call replaces with its own new
	 * one.
	 */
	private static class close_clicker implements View.OnClickListener{
		
		@Override
		public void onClick(View view){
			
			try {
				dialogWord.dismiss();
			} catch (Exception e) {
				ArbLearnGlobal.addError("Error04: ", e);
			}

		}
		
	}

}
