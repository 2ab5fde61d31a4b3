/*
 * Plain data records for the learning screens: a sentence with its Latin forms, a word built from
 * a part name and GUID, and a part with its word, part and image IDs.
 */
package com.dalvevex.arblearn;

import android.content.Context;

import com.dalvevex.arbstandard.ArbConvert;
import com.dalvevex.arbstandard.ArbGlobal;

public class ArbLearnClass {
	//------------------------------------------------------------------
	public static class TSentence 
	{
		public	String	Word = "";      
		public	String	Sentence = "";    
	
		public	String	LatinWord = "";
		public	String	LatinSentence = "";
	}
  //------------------------------------------------------------------
	public static class TWord
	{
		public	String	GUID = "";
		public	String	Name = "";
		public	String	Latin = "";
		public	int			ID = 0;
		public	String	Part = "";

		
		/**
		 * ID comes from ArbConvert.TextToID using Part, GUID and the "drawable" kind, and Latin
		 * starts equal to the corrected Name. The hangman screen treats an ID above 0 as a picture
		 * to show.
		 */
		public TWord(Context context, String Part, String GUID) {
			this.GUID = GUID;
			this.ID = ArbConvert.TextToID(context, Part, GUID, "drawable");
			this.Name = ArbGlobal.correctWordEnglish(GUID);
			this.Part = Part;
			this.Latin = this.Name;
		}
	}
  //------------------------------------------------------------------
	public static class TPart 
	{
		public	int			wordID = 0;
		public	int			partID = 0;
		public	int			imageID = 0;
		//=============================
		public	String	GUID = "";
		public	String	name = "";
		public	String	latinName = "";
		public 	String	Part = "";
	}
	//------------------------------------------------------------------
}
