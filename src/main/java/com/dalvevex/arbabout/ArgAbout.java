/*
 * Shows a dialog titled with the app's label whose message is the version string resource followed
 * by the installed versionName. Any failure, such as an unknown package name, is logged through
 * addError with the code Error25 instead of reaching the caller.
 */
package com.dalvevex.arbabout;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalvevex.arblearn.ArbLearnGlobal;
import com.dalvevex.arblearn.R;

/**
 * The About dialog: the app's name and version.
 */
public class ArgAbout {
	public ArgAbout(Activity act) {
		try {
			String version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
			new AlertDialog.Builder(act)
					.setTitle(act.getApplicationInfo().loadLabel(act.getPackageManager()))
					.setMessage(act.getString(R.string.arb_version) + " " + version)
					.setPositiveButton(android.R.string.ok, null)
					.show();
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error25: ", e);
		}
	}
}
