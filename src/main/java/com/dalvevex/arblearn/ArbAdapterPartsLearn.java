/*
 * Reads a raw text resource line by line and turns each non-blank line into a TPart row, then
 * shows those rows in a list with one inflated layout per item. Each row gets two raw resource IDs
 * built from the base file name and the row's position, plus the same default image. getView
 * reuses recycled views through the WordView holder stored in the view's tag.
 */
package com.dalvevex.arblearn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbAdapterPartsLearn extends BaseAdapter{
    /**
     * Set only after the whole file has been read, so it stays 0 if reading fails.
     */
    private int RowCount=0;
    private Activity activity;
    public ArbLearnClass.TPart[] row;
    private class WordView{
        TextView textName;
        ImageView imageView;
    }
    public ArbAdapterPartsLearn(Activity activity,int fileID,int defData,String fileName){
        super();
        this.activity = activity;
        String partText;
        String resName;
        // Fixed at 200 rows; a 201st non-blank line throws inside the try, so the error is logged
        // and RowCount stays 0.
        this.row = new ArbLearnClass.TPart[200];
        InputStream is =activity.getResources().openRawResource(fileID);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        // Starts at -1 so the first non-blank line lands in slot 0; after the loop it holds the
        // last slot used.
        int index = -1;
        try{
            while ((partText = reader.readLine()) != null) {
                partText=partText.trim();
                if (!partText.equals("")) {
                    index++;
                    row[index] = new ArbLearnClass.TPart();
                    // Pads the position to two digits: with fileName "part", row 3 gives part_03
                    // and row 12 gives part_12, and the _w variant names the word resource.
                    if (index<=9){
                        resName=fileName+"_0"+ Integer.toString(index);
                    }else{
                        resName=fileName+"_"+ Integer.toString(index);
                    }
                    row[index].partID=ArbLearnGlobal.TextToID(activity, "", resName, "raw");
                    row[index].wordID=ArbLearnGlobal.TextToID(activity, "", resName+"_w", "raw");
                    row[index].imageID=defData;
                    row[index].name=partText;
                    row[index].latinName=partText.trim();
                }
            }
            // Turns the last slot into a count: three lines leave index 2, so RowCount is 3; an
            // empty file leaves -1, giving 0.
            index=index+1;
            RowCount=index;
        } catch (Exception e){
            ArbLearnGlobal.addError("Error00: ",e);
        } finally {
            try { reader.close(); } catch (Exception ignored) {}
        }
    }
    @Override
    public int getCount() {
        return this.RowCount;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the TPart.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try{
            WordView wordView;
            // A recycled view already carries its holder in the tag, so the lookups and the text
            // style are applied only when inflating.
            if (view!=null){
                wordView=(WordView)view.getTag();
            }else{
                wordView=new WordView();
                view=activity.getLayoutInflater().inflate(R.layout.arb_box_parts_learn, null);
                wordView.textName=(TextView)view.findViewById(R.id.textName);
                wordView.imageView=(ImageView)view.findViewById(R.id.imageView);
                wordView.textName.setTextAppearance(activity, ArbSpeechSetting.getSizePart());
                view.setTag(wordView);
            }
            try{
                if (this.row[i]!=null){
                    wordView.textName.setText(this.row[i].latinName);
                    // An imageID of 0 skips setImageResource, so a recycled view keeps whatever
                    // image it last showed.
                    if (this.row[i].imageID!=0){
                        wordView.imageView.setImageResource(this.row[i].imageID);
                    }
                }else{wordView.textName.setText("");}
            }catch (Exception e){
                ArbLearnGlobal.addError("Error00: ",e);
            }
        }catch (Exception e){
            ArbLearnGlobal.addError("Error00: ",e);
        }
        return view;
    }
}
