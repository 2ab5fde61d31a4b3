/*
 * Opens a list screen with banner and interstitial ads and titles it from the caller's partTitle
 * extra. It keeps the wordID extra in a public field and then calls reloadAdapter.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbadmob.ArbBaseAdmob;

public class ArbLearnList extends ArbBaseAdmob {
	//------------------------------------------------------------------
	public 	ListView listParts;
	public 	int			wordID = 0;
	public 	String	partTitle = "";
	//------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.arb_list_learn);
	    
	    try {
	    	startAdmob(ArbSpeechTypeApp.adsID, R.id.layoutADS, true);
        startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID, false, true);
	    	
	    	TextView textTitle = (TextView) findViewById(R.id.textTitle);
	    	listParts = (ListView) findViewById(R.id.listParts);
	    	
				// A missing extras bundle throws here, so the catch logs it and the title and
				// reloadAdapter call are skipped.
				Bundle extras = getIntent().getExtras();
	    	wordID = extras.getInt("wordID");
	    	partTitle = extras.getString("partTitle");
	
	    	textTitle.setText(partTitle);
	
	    	ImageView imageClose = (ImageView) findViewById(R.id.imageClose);	    	
		  	imageClose.setOnClickListener(new ads_close());
	      
	    	// Runs last, so wordID and partTitle are already set when it is called.
	    	reloadAdapter();
	    	
	    } catch(Exception e) {
	      ArbLearnGlobal.addError("Error00: ", e);
	    }
	}
	//------------------------------------------------------------------
	public void reloadAdapter() {
	}
	//------------------------------------------------------------------
}
