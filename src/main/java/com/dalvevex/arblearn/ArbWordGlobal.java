/*
 * Keeps the words shared by the quiz screens in static fields. setWordAll loads every group named
 * in a list resource, setWord replaces the store with one group, and addGroupWord appends each
 * usable line as an ArbLearnClass.TWord, skipping lines whose upper-cased text is on the not-show
 * list. While loading, rowCount holds the last filled index; after a load it is raised by one to
 * become the count the quiz screens check. The getRandom methods draw indexes for those screens.
 */
package com.dalvevex.arblearn;

import android.content.Context;
import android.widget.Toast;

import com.dalvevex.arbactivity.ArbLang;
import com.dalvevex.arbactivity.ArbSpeechActivity;
import com.dalvevex.arbstandard.ArbConvert;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class ArbWordGlobal {
	public static ArbLearnClass.TWord[] row = new ArbLearnClass.TWord[5000];
	/**
	 * -1 means nothing is loaded yet, which setWordAll requires before it loads anything.
	 */
	public static int rowCount = -1;

	public static boolean isLandscape = false;

	public static ArbLang lang0;
	private static ArbLang lang1;

	public static ArbSpeechActivity activityMain;

	private static int countNotShow = -1;
	/**
	 * Up to 100 upper-cased, trimmed names; countNotShow is the last used index, -1 for none.
	 */
	private static String[] fieldNotShow = new String[100];

	public static boolean checkShow(String name) {
		for (int i = 0; i <= countNotShow; i++) {
			// Only the caller's text is upper-cased here, not trimmed; addGroupWord passes lines
			// it has already trimmed.
			if (fieldNotShow[i].equals(name.toUpperCase())) {
				return false;
			}
		}
		return true;
	}

	private static void loadFileNotShow(Context context, int rawNotShow) {
		if (rawNotShow > 0) {
			int L = -1;
			try {
				InputStream is = context.getResources().openRawResource(rawNotShow);

				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				String line = "";

				while ((line = reader.readLine()) != null) {
					L++;
					if (fieldNotShow[L] == null) {
						fieldNotShow[L] = new String();
					}
					fieldNotShow[L] = line.toUpperCase().trim();
				}
				// Set only after the whole file is read; a file over 100 lines throws first, so
				// countNotShow keeps its old value.
				countNotShow = L;
				reader.close();
				is.close();
			} catch (Exception e) {
				ArbLearnGlobal.addError("Error05: ", e);
			}
		}
	}

	// ***************************************************************
	// Loads every word group listed in rawAnimal, only once.
	// ***************************************************************
	public static void setWordAll(ArbSpeechActivity activity, int rawNotShow, int rawAnimal, int limitRow, boolean isAddHead) {
		activityMain = activity;
		if (rowCount == -1) {
			loadFileNotShow(activity, rawNotShow);

			int iRes = rawAnimal;
			InputStream is = activity.getResources().openRawResource(iRes);

			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = "";
			int lRow = 0;
			try {
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (!line.equals("")) {
						// limitRow 0 loads every group; otherwise only the first limitRow
						// non-empty lines count, so with 2 and lines a, blank, b, c, groups a and
						// b load.
						if (limitRow == 0 || lRow < limitRow) {
							iRes = ArbConvert.TextToID(activity, "", line, "raw");
							if (iRes > 0) {
								// With isAddHead, the group's line is passed as the name of each
								// of its words.
								addGroupWord(activity, line, iRes, isAddHead);
							}
						}
						lRow++;
					}
				}
				// Turns the last filled index into a count: words at 0..2 leave rowCount at 2,
				// which becomes 3.
				rowCount++;
				Toast.makeText(activity, activity.getString(R.string.arb_load_buffer) + ": " + Integer.toString(rowCount), Toast.LENGTH_SHORT)
						.show();
			} catch (Exception e) {
				ArbLearnGlobal.addError("Error05: ", e);
			} finally {
				try { reader.close(); } catch (Exception ignored) {}
			}
		}
	}

	public static void setWord(ArbSpeechActivity activity, ArbLang lang0, ArbLang lang1, int iRes) {
		ArbWordGlobal.lang0 = lang0;
		ArbWordGlobal.lang1 = lang1;
		activityMain = activity;
		// Reset so the group below starts at index 0, replacing rather than extending the store.
		rowCount = -1;
		try {
			addGroupWord(activity, "", iRes, false);
			rowCount++;
			Toast.makeText(activity, activity.getString(R.string.arb_load_buffer) + ": " + Integer.toString(rowCount), Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error05: ", e);
		}
	}

	public static void addGroupWord(Context context, String name, int resID, boolean isAddHead) {

		InputStream is = context.getResources().openRawResource(resID);

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = "";
		try {
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!line.equals("")) {
					if (checkShow(line)) {
						// The word goes to the next index first, so rowCount stays on the last filled
						// row when the store is full; the first word goes to index 0.
						if (isAddHead) {
							row[rowCount + 1] = new ArbLearnClass.TWord(context, name, line);
						} else {
							row[rowCount + 1] = new ArbLearnClass.TWord(context, "", line);
						}
						rowCount++;
					}
				}
			}
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error05: ", e);
		} finally {
			try { reader.close(); } catch (Exception ignored) {}
		}
	}

	// Picks a random row whose name is longer than two characters
	public static int getRandom() {
		int value = -1;
		while (true) {
			value = -1;
			// nextInt(rowCount) already gives 0..rowCount-1 and throws when rowCount is zero or
			// less, so callers need at least one word.
			while (value < 0 || value >= rowCount) {
				value = new Random().nextInt(rowCount);
			}
			if (row[value].Name.length() > 2) {
				break;
			}
		}
		return value;
	}

	public static int getRandom3() {
		int value = -1;
		// Returns 1, 2 or 3 with equal chance.
		while (value < 0 || value > 2) {
			value = new Random().nextInt(3);
		}
		return value + 1;
	}

	/**
	 * Returns a value 1 to 4 that is none of the three given, redrawing until one fits; with (1,
	 * 3, 4) only 2 can come back.
	 */
	public static int getRandom4(int index1, int index2, int index3) {
		int value = -1;
		while (value < 0) {
			value = new Random().nextInt(4);
			value++;
			if (value == index1 || value == index2 || value == index3) {
				value = -1;
			}
		}
		return value;
	}
}
