/*
 * Holds the app's speech and display settings in static fields shared across screens, and provides
 * an activity that edits them. reload reads them from private SharedPreferences named after the
 * app and keeps the given ArbSpeechActivity. saveRegistry later needs that activity to write the
 * settings back and to pass the speech rate on. The settings screen copies the static values into
 * its radio buttons, check boxes and seek bar in loadSetting, and saveSpeech copies them back
 * before saving. Any finish of the screen saves first; only the Cancel menu item leaves without
 * saving.
 */
package com.dalvevex.arblearn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbBaseActivity;
import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arbstandard.ArbGlobal;
import com.dalvevex.arbstandard.ArbSecurity;

public class ArbSpeechSetting extends AppCompatActivity {
	// ***************************************************************
	// region property
	// ***************************************************************
	private final int ID_MENU_Cancel = 1;
	private final int ID_MENU_Save = 2;

	/**
	 * Counter raised by startApp and kept in the preferences.
	 */
	public static int indexMoreApp = 0;
	/**
	 * Text size choice: 0 small, 1 medium, 2 large; reload can set 3 on a tablet when given 2 and
	 * nothing is stored.
	 */
	public static int indexSize = 0;
	public static int indexStyle = 0;
	private RadioButton radioFontSmall;
	private RadioButton radioFontMedium;
	private RadioButton radioFontLarge;

	/**
	 * These two flags are not stored in the preferences; when one is false, onCreate hides its
	 * pair of layouts.
	 */
	public static boolean isViewAutoUpdate = true;
	public static boolean isViewExtra = true;

	public static int indexLang = 0;
	/**
	 * Speech rate as the seek bar progress; reload and saveRegistry copy it to
	 * activityMain.rateSpeak.
	 */
	public static int rate = 7;
	public static boolean isWifi = true;
	public static boolean is3G = true;
	public static boolean isSaveImage = true;
	public static boolean isAutoSpeak = true;

	private CheckBox checkWifi;
	private CheckBox check3G;
	private CheckBox checkSaveImage;
	private CheckBox checkAutoSpeak;
	private SeekBar seekRate;

	/**
	 * Set only by reload; saveRegistry and clickDownloadSpeech use it, so reload must run first.
	 */
	private static ArbSpeechActivity activityMain;
	public static String version = "1.0.0.1";

	// endregion

	// region Loading main, registry, load, save
	// *****************************************************************************************************
	// *****************************************************************************************************
	// *****************************************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_speech_setting);
		setTitle(R.string.arb_setting);
		try {
			radioFontSmall = (RadioButton) findViewById(R.id.radioFontSmall);
			radioFontMedium = (RadioButton) findViewById(R.id.radioFontMedium);
			radioFontLarge = (RadioButton) findViewById(R.id.radioFontLarge);
			checkWifi = (CheckBox) findViewById(R.id.checkWifi);
			check3G = (CheckBox) findViewById(R.id.check3G);
			checkSaveImage = (CheckBox) findViewById(R.id.checkSaveImage);
			checkAutoSpeak = (CheckBox) findViewById(R.id.checkAutoSpeak);

			seekRate = (SeekBar) findViewById(R.id.seekRate);

			View btnSpeech = findViewById(R.id.buttonDownloadSpeech);
			btnSpeech.setVisibility(View.GONE);

			// The pending message is shown to developers once, then cleared so it does not show
			// again.
			if (ArbSecurity.isDeveloper(ArbSpeechSetting.this)) {
				TextView text = (TextView) findViewById(R.id.textMessage);
				text.setText(ArbLearnGlobal.messageMain);
				text.setVisibility(View.VISIBLE);
				ArbLearnGlobal.messageMain = "";
			}
			// Fills the controls from the static values, which hold reload's results or the
			// defaults above.
			loadSetting();

			if (!isViewAutoUpdate) {
				View view = findViewById(R.id.layoutAutoUpdate00);
				view.setVisibility(View.GONE);
				view = findViewById(R.id.layoutAutoUpdate01);
				view.setVisibility(View.GONE);
			}
			if (!isViewExtra) {
				View view = findViewById(R.id.layoutExtra00);
				view.setVisibility(View.GONE);
				view = findViewById(R.id.layoutExtra01);
				view.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}
	}

	// ***************************************************************
	// Create Menu for action bar.
	// ***************************************************************
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.addSubMenu(Menu.NONE, ID_MENU_Cancel, 0, R.string.arb_cancel);
		menu.addSubMenu(Menu.NONE, ID_MENU_Save, 0, R.string.arb_save);

		return true;
	}

	// ***************************************************************
	// Cancel quits, save stores the settings.
	// ***************************************************************
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		if (item.getItemId() == ID_MENU_Cancel) {
			quit();
			result = true;
		} else if (item.getItemId() == ID_MENU_Save) {
			saveSetting();
			result = true;
		}
		return result;
	}

	public void saveSetting() {
		// saveSpeech returns true on every path, so this always shows the toast and closes through
		// quit.
		if (saveSpeech()) {
			Toast.makeText(getBaseContext(), R.string.arb_save_setting, Toast.LENGTH_SHORT).show();
			quit();
		}
	}

	// ***************************************************************
	// Load the result from registry
	// ***************************************************************
	public static void reload(ArbSpeechActivity activity) {
		reload(activity, 0);
	}

	public static void reload(ArbSpeechActivity activity, int _indexSize) {
		try {
			if (ArbGlobal.isTab(activity)) {
				// Tablets start one size larger: reload(activity) there defaults to 1, medium. A
				// value stored under "indexSize2" still wins when present.
				indexSize = _indexSize + 1;
			} else {
				indexSize = _indexSize;
			}
			// Each read falls back to the field's current value, so missing keys keep the defaults
			// or earlier values.
			SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.app_name),
					Context.MODE_PRIVATE);
			indexLang = prefs.getInt("indexLang", indexLang);
			indexStyle = prefs.getInt("indexStyle", indexStyle);
			indexSize = prefs.getInt("indexSize2", indexSize);
			rate = prefs.getInt("rate", rate);
			isWifi = prefs.getBoolean("isWifi", isWifi);
			is3G = prefs.getBoolean("is3G", is3G);
			isSaveImage = prefs.getBoolean("isSaveImage", isSaveImage);
			isAutoSpeak = prefs.getBoolean("isAutoSpeak", isAutoSpeak);
			indexMoreApp = prefs.getInt("indexMoreApp", indexMoreApp);
			version = prefs.getString("version", version);

			activityMain = activity;
			activityMain.rateSpeak = rate;
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}
	}

	public void loadSetting() {
		try {
			// At most one radio is checked; with indexSize 3 none is, and saveSpeech then keeps 3.
			radioFontSmall.setChecked(indexSize == 0);
			radioFontMedium.setChecked(indexSize == 1);
			radioFontLarge.setChecked(indexSize == 2);
			checkWifi.setChecked(isWifi);
			check3G.setChecked(is3G);
			checkSaveImage.setChecked(isSaveImage);
			checkAutoSpeak.setChecked(isAutoSpeak);
			seekRate.setProgress(rate);
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}
	}

	// ***************************************************************
	// Save the result into Last Setting
	// ***************************************************************
	public boolean saveSpeech() {
		try {
			// If no radio is checked, indexSize keeps its previous value.
			if (radioFontSmall.isChecked()) {
				indexSize = 0;
			} else if (radioFontMedium.isChecked()) {
				indexSize = 1;
			} else if (radioFontLarge.isChecked()) {
				indexSize = 2;
			}

			rate = seekRate.getProgress();
			isWifi = checkWifi.isChecked();
			is3G = check3G.isChecked();
			isSaveImage = checkSaveImage.isChecked();
			isAutoSpeak = checkAutoSpeak.isChecked();

			saveRegistry();
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}
		return true;
	}

	// ***************************************************************
	// Save the result into Last Setting
	// ***************************************************************
	public static void saveRegistry() {
		try {
			// Needs activityMain from reload; if it is still null, the exception is caught and
			// nothing is written.
			SharedPreferences prefs = activityMain.getSharedPreferences(activityMain.getString(R.string.app_name), Context.MODE_PRIVATE);
			SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
			prefsPrivateEditor.putInt("indexLang", indexLang);
			prefsPrivateEditor.putInt("indexStyle", indexStyle);
			prefsPrivateEditor.putInt("indexSize2", indexSize);
			prefsPrivateEditor.putInt("rate", rate);
			prefsPrivateEditor.putBoolean("isWifi", isWifi);
			prefsPrivateEditor.putBoolean("is3G", is3G);
			prefsPrivateEditor.putBoolean("isSaveImage", isSaveImage);
			prefsPrivateEditor.putBoolean("isAutoSpeak", isAutoSpeak);
			prefsPrivateEditor.putInt("indexMoreApp", indexMoreApp);
			prefsPrivateEditor.putString("version", version);

			// commit writes synchronously before returning, so the values are stored by the time
			// saveSetting closes the screen.
			prefsPrivateEditor.commit();

			activityMain.rateSpeak = rate;
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error04: ", e);
		}
	}

	public void clickDownloadSpeech(View v) {
		activityMain.downloadSpeech();
	}

	public void clickLearnSpeech(View v) {
		// Opens a video address in whatever app handles ACTION_VIEW for it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=JkWJIOpBmJE")));
	}

	/**
	 * Maps indexSize to a body text style; any value other than 0 or 2, such as 3, gives Medium.
	 */
	public static int getSizeText() {
		if (indexSize == 0) {
			return android.R.style.TextAppearance_Small;
		} else if (indexSize == 2) {
			return android.R.style.TextAppearance_Large;
		} else {
			return android.R.style.TextAppearance_Medium;
		}
	}

	/**
	 * Only size 0 gives Medium; every other value, 3 included, gives Large.
	 */
	public static int getSizeBig() {
		if (indexSize == 0) {
			return android.R.style.TextAppearance_Medium;
		} else {
			return android.R.style.TextAppearance_Large;
		}
	}

	/**
	 * Medium except for size 2, so a tablet's 3 gets Medium here.
	 */
	public static int getSizePart() {
		if (indexSize == 2) {
			return android.R.style.TextAppearance_Large;
		} else {
			return android.R.style.TextAppearance_Medium;
		}
	}

	public static void setSizeText(ArbBaseActivity activity, int id) {
		try {
			TextView txt = (TextView) activity.findViewById(id);
			// A missing id or a view that is not a TextView ends in the catch.
			txt.setTextAppearance(activity, getSizeText());
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error05: ", e);
		}
	}

	/**
	 * Counts one more start in indexMoreApp and writes all settings at once.
	 */
	public static void startApp() {
		indexMoreApp++;
		saveRegistry();
	}

	/**
	 * Any call to finish saves the screen's values first; saveSetting then closes through quit,
	 * which reaches the real finish.
	 */
	@Override
	public void finish() {
		saveSetting();
	}

	/**
	 * The only path to the inherited finish; Cancel uses it to leave without saving.
	 */
	public void quit() {
		super.finish();
	}

	public static String getVersion() {
		return version;
	}

	/**
	 * Persists right away, together with every other setting.
	 */
	public static void setVersion(String _version) {
		version = _version;
		saveRegistry();
	}
	// endregion

}
