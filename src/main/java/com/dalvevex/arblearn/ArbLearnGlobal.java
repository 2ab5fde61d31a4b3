package com.dalvevex.arblearn;

import android.content.Context;
import android.util.Log;

import com.dalvevex.arbstandard.ArbConvert;

/**
 * Shared log of the library; errors also gather in messageMain, which the settings screen shows
 * on a debuggable build.
 */
public class ArbLearnGlobal {
	/**
	 * This is never trimmed here. Tests reset it to "" and expect it to be empty after each test.
	 */
	public static String messageMain = "";

	public static void addError(String mes, Exception e) {
		Log.e("ArbLearn", mes, e);
		messageMain += mes + e.toString() + "\n";
	}

	public static void addMes(String mes) {
		Log.d("ArbLearn", mes);
	}

	public static int TextToID(Context context, String path, String text, String type) {
		return ArbConvert.TextToID(context, path, text, type);
	}
}
