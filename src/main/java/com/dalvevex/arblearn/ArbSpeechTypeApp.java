package com.dalvevex.arblearn;

/**
 * Ad unit ids of the running app; each app's TypeApp sets them.
 */
public class ArbSpeechTypeApp {
	/**
	 * These are static and empty by default, so each holds one value for the whole process.
	 */
	public static String adsID = "";
	public static String adsInterstitialID = "";
}
