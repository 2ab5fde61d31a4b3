/*
 * Holds static state that the activities share: the translation table, the running main activity
 * and a fixed row array whose count starts at -1 for empty. Helpers turn text into resource IDs,
 * pick a random 1 to 3 and load the language file. The conversion mode comes from
 * TypeApp.indexLang, so TypeApp.StartTypeApp must run before LoadFileLang.
 */
package net.bridanor.sentencesleb;

import android.content.Context;

import com.dalvevex.arbactivity.ArbLang;
import com.dalvevex.arblearn.ArbLearnGlobal;

import java.util.Random;

public class Global extends ArbLearnGlobal {
    public  static ArbLang lang;

    //Parts
    public static TRow [] Row=new TRow[1500];
    /**
     * Index of the last filled row, so -1 means no rows.
     */
    public static int RowCount=-1;

    public static class TRow {
        public String Word="";
        public String Sentence="";
        public String LatinWord ="";
        public String LatinSentence ="";
    }

    public static MainApp act;

    /**
     * Lowercases the text, prefixes the path, then turns hyphens and spaces into underscores, e.g.
     * path "parts" and text "Good Morning" give "parts_good_morning". The result is 0 when no
     * resource of that type matches.
     */
    public static int TextToID(Context context,String path,String text,String type){
        text=text.toLowerCase().trim();
        if(!path.equals(""))text=path+"_"+text;
        text=text.replace("-", "_");
        text=text.replace(" ", "_");
        text = text.trim();
        return context.getResources().getIdentifier(text, type, context.getApplicationInfo().packageName);
    }

    /**
     * nextInt(3) already returns 0 to 2, so the loop runs once; adding 1 gives 1, 2 or 3.
     */
    public static int GetRandom3() {
        int Index=-1;
        while((Index<0)||(Index>2))
            Index=new Random().nextInt(3);
        return Index+1;//1 or 2 or 3
    }

    public static void LoadFileLang(Context context){
        lang=new ArbLang(context);
        int en=context.getResources().getIdentifier("lang_en", "raw", context.getApplicationInfo().packageName);
        int ar=context.getResources().getIdentifier("lang_ar", "raw", context.getApplicationInfo().packageName);
        int fr=context.getResources().getIdentifier("lang_fr", "raw", context.getApplicationInfo().packageName);
        // indexLang 2 converts from Latin script, 1 from English, and any other value loads
        // without conversion.
        if(TypeApp.indexLang==2)
            lang.load(en,ar,fr, ArbLang.TConvertType.LatToArb);//french source file
        else if(TypeApp.indexLang==1)
            lang.load(en,ar,fr, ArbLang.TConvertType.EngToArb);//english source file
        else
            lang.load(en,ar,fr, ArbLang.TConvertType.None);//no conversion
    }

}
