package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbConvert {
	/**
	 * Path "parts" and text "Big Cat" give the resource "parts_big_cat"; 0 when there is none.
	 */
	public static int TextToID(Context context, String path, String text, String type) {
		// Only the text is lower-cased. The path is used as given, but hyphens and spaces in both
		// become underscores.
		text = text.toLowerCase().trim();
		if (!path.equals("")) text = path + "_" + text;
		text = text.replace("-", "_");
		text = text.replace(" ", "_");
		return context.getResources().getIdentifier(text, type, context.getApplicationInfo().packageName);
	}
}
