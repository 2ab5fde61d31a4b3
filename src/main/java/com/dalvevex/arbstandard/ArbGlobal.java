package com.dalvevex.arbstandard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

public class ArbGlobal {
	/**
	 * Tidies a word or sentence for display: underscores become spaces, runs of spaces become one,
	 * and the first letter is upper case.
	 */
	public static String correctWordEnglish(String text) {
		// Any whitespace run, including tabs and newlines, becomes one space: "  big_cat " gives
		// "Big cat".
		text = text.replace("_", " ").replaceAll("\\s+", " ").trim();
		// This check keeps substring(0, 1) from failing on empty or all-space input.
		if (text.equals("")) return text;
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}

	public static void showMes(Context context, String mes) {
		new AlertDialog.Builder(context)
				.setMessage(mes)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * True on a large or extra large screen.
	 */
	public static boolean isTab(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
