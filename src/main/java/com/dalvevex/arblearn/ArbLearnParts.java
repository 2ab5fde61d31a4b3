/*
 * Shows a list of parts without ads. onCreate reads the part's ID, icon, position, name and title
 * from the launching intent, then builds an ArbAdapterPartsLearn from the ID, icon and name. Each
 * row tap is routed to showWord with the adapter's row at that position and the position itself.
 * The close icon uses ArbBaseAdsActivity's close_click listener.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseActivity;
import com.dalvevex.arbactivity.ArbBaseAdsActivity;

//-----------------------------------------------------
public class ArbLearnParts extends ArbBaseActivity {
	//------------------------------------------------------------------
	private ArbAdapterPartsLearn adapter;
	//------------------------------------------------------------------
	public int partID = 0;
	public int partPos = 0;
	public int partICO = 0;
	public String partName = "";
	public String partTitle = "";
  //------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_parts_learn);		
		
		try {
	    TextView textTitle = (TextView) findViewById(R.id.textTitle);
	    ListView listParts = (ListView) findViewById(R.id.listParts);
	    
			Bundle extras = getIntent().getExtras(); 
			
			partID = extras.getInt("partID");
			partICO = extras.getInt("partICO");
			partPos = extras.getInt("partPos");
			partName = extras.getString("partName");
			partTitle = extras.getString("partTitle");
	
	    textTitle.setText(partTitle);
	
	    // The adapter is kept in a field because the click listener reads its row array by
	    // position.
	    adapter = new ArbAdapterPartsLearn(this, partID, partICO, partName);
	    listParts.setAdapter(adapter);
	    
	    //---------------------Event----------------------
      listParts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	// The position indexes adapter.row directly, so that array must match the rows the
        	// adapter shows.
        	showWord(adapter.row[position], position);
        }
      });
      
	    ImageView imageClose = (ImageView) findViewById(R.id.imageClose);
	  	imageClose.setOnClickListener(new ArbBaseAdsActivity.close_click());
			
		} catch(Exception e) {
			// Errors are logged rather than shown; a missing extras bundle stops setup before the
			// list gets its adapter.
			ArbLearnGlobal.addError("Error00: ", e);
    }
	}
  //------------------------------------------------------------------
  public void showWord(ArbLearnClass.TPart row, int position) {
  }
	//------------------------------------------------------------------
}
