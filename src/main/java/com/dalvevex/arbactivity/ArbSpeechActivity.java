package com.dalvevex.arbactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.dalvevex.arblearn.ArbLearnGlobal;
import com.dalvevex.arblearn.R;

import java.util.Locale;

/**
 * Screen base with text to speech, the splash start sequence and the double back press to close.
 */
public class ArbSpeechActivity extends ArbBaseAdsActivity {
	public enum TLanguage { English, French }

	public TLanguage typeLang1 = TLanguage.English;
	/**
	 * Speech rate in tenths of the normal rate, as the settings' seek bar gives it.
	 */
	public int rateSpeak = 10;
	/**
	 * When set, back closes only on a second press within closeDelay of the first.
	 */
	public boolean isDoubleClose = false;

	private final int splashDelay = 1500;
	private final int closeDelay = 2000;
	private long timeBackPressed = 0;
	private TextToSpeech textToSpeech;

	/**
	 * Lets the splash show, then starts the settings, the language data and the main screen, in
	 * that order.
	 */
	public void startTimer() {
		// This runs on the main looper after splashDelay (1500 ms). reloadLanguageDB and
		// showProgram do nothing here unless a subclass overrides them.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				startSetting();
				reloadLanguageDB();
				showProgram();
			}
		}, splashDelay);
	}

	public void startSetting() {
		try {
			// The engine initialises asynchronously. A failed status is only logged, and speakOut
			// does not check it.
			textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
					if (status != TextToSpeech.SUCCESS)
						ArbLearnGlobal.addMes("TextToSpeech: " + Integer.toString(status));
				}
			});
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error21: ", e);
		}
	}

	public void reloadLanguageDB() {
	}

	public void showProgram() {
	}

	public void speakOut(String text) {
		try {
			if (typeLang1 == TLanguage.French)
				textToSpeech.setLanguage(Locale.FRENCH);
			else
				textToSpeech.setLanguage(Locale.ENGLISH);
			// rateSpeak 10 gives rate 1.0 and 15 gives 1.5. Before startSetting has run,
			// textToSpeech is null and the exception is logged.
			textToSpeech.setSpeechRate(rateSpeak / 10f);
			// QUEUE_FLUSH drops whatever is still being spoken.
			textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speakOut");
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error21: ", e);
		}
	}

	/**
	 * Opens the system screen that installs the voice data.
	 */
	public void downloadSpeech() {
		try {
			startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error21: ", e);
		}
	}

	public void closeAll() {
		finishAffinity();
	}

	@Override
	public void onBackPressed() {
		long now = SystemClock.uptimeMillis();
		// The first press, or one more than closeDelay (2000 ms) after the last, only records the
		// time and shows the toast. Uptime is immune to wall-clock changes.
		if (isDoubleClose && (timeBackPressed == 0 || now - timeBackPressed > closeDelay)) {
			timeBackPressed = now;
			Toast.makeText(this, R.string.arb_back_close, Toast.LENGTH_SHORT).show();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (textToSpeech != null)
			textToSpeech.shutdown();
		super.onDestroy();
	}
}
