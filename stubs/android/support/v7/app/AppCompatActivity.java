package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for appcompat-v7's AppCompatActivity: the library is served, but the lifecycle
 * libraries that it needs are not, so it can't load. A plain Activity; the platform theme gives
 * the action bar.
 */
public class AppCompatActivity extends Activity {
}
