/*
 * The launcher activity shared by all three app packages. onCreate configures TypeApp from the
 * package name and stores itself in Global.act before the timer starts. The speech base class then
 * calls the overridden hooks for settings, language loading and showing the program. showProgram
 * swaps the splash for the main layout and gives four image buttons one shared listener that tells
 * them apart by their tag. Each hook catches its own exceptions and logs them through
 * Global.addError instead of crashing.
 */
package net.bridanor.sentencesleb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arblearn.ArbSentenceGlobal;
import com.dalvevex.arblearn.ArbSentenceSpace;
import com.dalvevex.arblearn.ArbSentenceTests;
import com.dalvevex.arblearn.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbMoreOnline;

public class MainApp extends ArbSpeechActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        try {
            // Must run first, because language loading and the Parts screen read indexLang and
            // isWord from TypeApp.
            TypeApp.StartTypeApp(MainApp.this);
            // AppMenu and Global reach the activity through this static field.
            Global.act=MainApp.this;
            //Start
            startTimer();//Start Timer run
        } catch (Exception e) {
           Global.addError("Error14: ",e);
        }
    }

    @Override
    public void startSetting() {
        super.startSetting();
        try {
            //size settings
            ArbSpeechSetting.indexSize = 2;
            ArbSpeechSetting.reload(MainApp.this);
            //view update
            ArbSpeechSetting.isViewAutoUpdate = false;
        } catch (Exception e) {
            Global.addError("Error14: ",e);
        }
    }

    @Override
    public void reloadLanguageDB() {
        super.reloadLanguageDB();
        try{
            // Global.lang must be loaded here, because the next call receives it.
            Global.LoadFileLang(MainApp.this);//load file translation
            // Word or sentence mode comes from TypeApp.isWord, which StartTypeApp set.
            ArbSentenceGlobal.setSentenceParts(MainApp.this, Global.lang, R.raw.parts, "parts",TypeApp.isWord);
        }
        catch(Exception e){
            Global.addError("Error14: ",e);
        }
    }

    @Override
    public void showProgram() {
        super.showProgram();

        try {
            isDoubleClose=true;
            // Hides the splash layout and shows the main layout once the program is ready.
            findViewById(R.id.include_splash).setVisibility(View.GONE);
            findViewById(R.id.include_main).setVisibility(View.VISIBLE);
            //event
            ImageView ajbtnParts=(ImageView) findViewById(R.id.imageParts);
            // Each button carries one of the ID constants as its tag, so a single listener class
            // can dispatch on it.
            ajbtnParts.setTag(PartsID);
            ajbtnParts.setOnClickListener(new main_click());
            ImageView ajbtnMenu=(ImageView) findViewById(R.id.imageMenu);
            ajbtnMenu.setTag(MenuID);
            ajbtnMenu.setOnClickListener(new main_click());
            ImageView ajbtnExams=(ImageView) findViewById(R.id.imageExams);
            ajbtnExams.setTag(Exams1ID);
            ajbtnExams.setOnClickListener(new main_click());
            ImageView ajbtnExams2=(ImageView) findViewById(R.id.imageExam2);
            ajbtnExams2.setTag(Exams2ID);
            ajbtnExams2.setOnClickListener(new main_click());

            //more
            ArbSpeechSetting.startApp();
            // A promotional screen opens only when the library's check on the stored more-apps
            // index passes.
            if(ArbMoreOnline.isShowAds(ArbSpeechSetting.indexMoreApp))
                new ArbMoreOnline(MainApp.this,"example_new");

        } catch (Exception e) {
            Global.addError("Error04: ", e);
        }
    }

    /**
     * Tag values for the main buttons; onClick compares each view's tag with these.
     */
    private final int PartsID=0;
    private final int Exams1ID =1;
    private final int Exams2ID =2;
    private final int MenuID =3;
    private class main_click implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try {
                // The tag is unboxed to an int, so it works only on views tagged in showProgram.
                int selectID = (Integer) view.getTag();
                if (selectID == PartsID) {
                    Intent itnParts = new Intent(MainApp.this, Parts.class);
                    // Parts receives the raw resource, icon, name and localized title of the
                    // sentence parts list.
                    itnParts.putExtra("partID", R.raw.parts);
                    itnParts.putExtra("partICO", R.drawable.parts);
                    itnParts.putExtra("partName", "parts");
                    itnParts.putExtra("partTitle", getString(R.string.arb_sentences));
                    startActivity(itnParts);
                } else if (selectID == MenuID) {
                    // The menu shows as soon as it is constructed; no reference is kept.
                    new AppMenu(MainApp.this);
                } else if (selectID == Exams1ID) {
                    Intent itnTest = new Intent(MainApp.this, ArbSentenceTests.class);
                    startActivity(itnTest);
                } else if (selectID == Exams2ID) {
                    Intent itnTest = new Intent(MainApp.this, ArbSentenceSpace.class);
                    startActivity(itnTest);
                }

            } catch (Exception e) {
                Global.addError("Error04: ", e);
            }
        }
    }

}
