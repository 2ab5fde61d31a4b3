/*
 * Opens web links and builds the address of the app's own store page from its package name. Rating
 * opens that address; sharing wraps the app's label and that address in a plain text send intent
 * shown through a chooser. Any failure to start an activity is logged through addError with the
 * code Error23 rather than thrown.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalvevex.arblearn.ArbLearnGlobal;
import com.dalvevex.arblearn.R;

public class ArbInternet {
	public static void openURL(Context context, String url) {
		try {
			// startActivity throws when nothing can view the URI, for example a malformed address;
			// the catch below only logs it.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error23: ", e);
		}
	}

	private static String storeURL(Activity activity) {
		return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
	}

	/**
	 * Opens the app's own store page, where it can be rated.
	 */
	public static void reatingApp(Activity activity) {
		openURL(activity, storeURL(activity));
	}

	/**
	 * Sends the app's name and store link.
	 */
	public static void shareApp(Activity activity) {
		try {
			String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, name);
			intent.putExtra(Intent.EXTRA_TEXT, name + " " + storeURL(activity));
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.arb_share_app)));
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error23: ", e);
		}
	}
}
