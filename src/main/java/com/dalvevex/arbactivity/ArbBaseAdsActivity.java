package com.dalvevex.arbactivity;

import android.app.Activity;
import android.view.View;

import com.dalvevex.arblearn.ArbLearnGlobal;

/**
 * Screen base that keeps the ads setting and offers a close button listener.
 */
public class ArbBaseAdsActivity extends ArbBaseActivity {
	public boolean isLoadAdsFacebook = false;

	public void setLoadAdsFacebook(boolean loadAdsFacebook_) {
		isLoadAdsFacebook = loadAdsFacebook_;
	}

	/**
	 * Closes the activity that shows the clicked view.
	 */
	public static class close_click implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The view's context must be the Activity itself. Any other context fails the cast,
			// and the error is only logged.
			try {
				((Activity) view.getContext()).finish();
			} catch (Exception e) {
				ArbLearnGlobal.addError("Error20: ", e);
			}
		}
	}
}
