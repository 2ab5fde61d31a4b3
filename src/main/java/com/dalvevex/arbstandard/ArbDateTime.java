package com.dalvevex.arbstandard;

import java.util.Locale;

public class ArbDateTime {
	/**
	 * Seconds as "mm:ss", for example 75 gives "01:15"; hours, when there are any, stand in front.
	 */
	public static String intToTime(int seconds) {
		// Negative input gives negative fields, since / and % keep the sign: -75 gives "-1:-15".
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		if (hours > 0) {
			return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
	}
}
