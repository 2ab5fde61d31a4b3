/*
 * Opens the sentence screen for the part the user picked, passing its title, word ID and part ID
 * as extras. Any failure is logged rather than thrown.
 */
package net.bridanor.sentencesleb;

import android.content.Intent;

import com.dalvevex.arblearn.ArbLearnClass;
import com.dalvevex.arblearn.ArbLearnParts;
import com.dalvevex.arblearn.ArbSentenceActivity;

public class Parts extends ArbLearnParts {

    @Override
    public void showWord(ArbLearnClass.TPart row,int i) {
        try {
            Intent itn=new Intent(Parts.this,ArbSentenceActivity.class);
            itn.putExtra("partTitle", row.latinName);
            itn.putExtra("wordID",row.wordID);
            itn.putExtra("partID", row.partID);
            // Passes the package's word or sentence mode on to the sentence screen.
            itn.putExtra("isWord", TypeApp.isWord);

            startActivity(itn);
        } catch (Exception e) {
            Global.addError("Error10: ", e);
        }
    }

}
