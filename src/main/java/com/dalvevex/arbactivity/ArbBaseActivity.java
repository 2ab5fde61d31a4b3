package com.dalvevex.arbactivity;

import android.app.Activity;

/**
 * Base of every screen of the library.
 */
public class ArbBaseActivity extends Activity {
}
