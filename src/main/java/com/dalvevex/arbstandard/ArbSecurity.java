/*
 * Reports whether the running build is debuggable by testing the FLAG_DEBUGGABLE bit of the
 * application flags.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ArbSecurity {
	/**
	 * True on a debuggable build.
	 */
	public static boolean isDeveloper(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
