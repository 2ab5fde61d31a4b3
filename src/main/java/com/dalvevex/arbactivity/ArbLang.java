package com.dalvevex.arbactivity;

import android.content.Context;

import com.dalvevex.arblearn.ArbLearnGlobal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Translations read from the raw files lang_en, lang_ar and lang_fr, where line N of each file is
 * the same phrase.
 */
public class ArbLang {
	public enum TConvertType { None, EngToArb, LatToArb }

	private final Context context;
	private final HashMap<String, String> mapLang = new HashMap<>();

	public ArbLang(Context context) {
		this.context = context;
	}

	/**
	 * EngToArb maps the English lines to Arabic, LatToArb the French lines; None loads nothing.
	 */
	public void load(int en, int ar, int fr, TConvertType type) {
		// The map is cleared first. A load with None, or one whose file fails to read, keeps no
		// entries from an earlier load.
		mapLang.clear();
		try {
			if (type == TConvertType.EngToArb) {
				addLines(readLines(en), readLines(ar));
			} else if (type == TConvertType.LatToArb) {
				addLines(readLines(fr), readLines(ar));
			}
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error22: ", e);
		}
	}

	private List<String> readLines(int resID) throws IOException {
		List<String> lines = new ArrayList<>();
		// The file is read as UTF-8. A byte-order mark at the start stays in the first line, and
		// toKey and the value cleanup remove it.
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resID), StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			lines.add(line);
		}
		reader.close();
		return lines;
	}

	private void addLines(List<String> source, List<String> target) {
		// Lines pair by position, and lines past the end of the shorter file are dropped. Blank
		// source lines give no key. A later duplicate key replaces the earlier one.
		for (int i = 0; i < source.size() && i < target.size(); i++) {
			String key = toKey(source.get(i));
			if (!key.equals("")) {
				mapLang.put(key, target.get(i).replace("\uFEFF", "").trim());
			}
		}
	}

	/**
	 * A leading byte-order mark, the spaces around a phrase and its case do not tell phrases apart.
	 */
	private static String toKey(String text) {
		return text.replace("\uFEFF", "").trim().toLowerCase();
	}

	/**
	 * The translation of text, or "" when there is none.
	 */
	public String getLang(String text) {
		String value = mapLang.get(toKey(text));
		return value == null ? "" : value;
	}

	/**
	 * The translation of text, or text itself when there is none.
	 */
	public String langToLang(String text) {
		String value = getLang(text);
		return value.equals("") ? text : value;
	}
}
