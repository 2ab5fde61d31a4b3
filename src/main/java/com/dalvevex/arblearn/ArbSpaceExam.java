/*
 * Runs a typing quiz over the word store in ArbWordGlobal. Each round shows the picture of a
 * random row, and the player types its word and taps the arrow. ClickPuzzle scores the answer,
 * then NewPuzzle draws the next round. A correct answer is counted and spoken through
 * ArbWordGlobal.activityMain. A one-second timer chain on the main thread shows elapsed time until
 * back is pressed.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Timer;
import java.util.TimerTask;

public class ArbSpaceExam extends ArbBaseAdmob {
	private int countPuzzle = 0;
	private int countCorrect = 0;
	private EditText editName;
	private TextView textNumber;
	private TextView textTimer;
	private ImageView imageView;

	private int indexPuzzle = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_space_exam);
		startAdmob(ArbSpeechTypeApp.adsID, R.id.layoutADS, true);
		startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID, false, true);

		imageView = (ImageView) findViewById(R.id.imageView);
		textNumber = (TextView) findViewById(R.id.textNumber);
		textTimer = (TextView) findViewById(R.id.textTimer);
		textTimer.setText("");
		editName = (EditText) findViewById(R.id.editName);
		ImageView button = (ImageView) findViewById(R.id.imageArrowRight);
		button.setOnClickListener(new question_clicker());

		// Rounds start only when the store holds at least one word, since getRandom draws with
		// nextInt(rowCount), which throws for zero or less.
		if (ArbWordGlobal.rowCount > 0) {
			isEnableTimer = true;
			startTimerShow();
			NewPuzzle();
		}
	}

	public void ClickPuzzle() {
		try {
			// Both sides are upper-cased, so "cat" typed for "Cat" scores, but leading or trailing
			// spaces still make it a miss.
			if (ArbWordGlobal.row[indexPuzzle].Latin.toUpperCase().equals(editName.getText().toString().toUpperCase())) {
				countCorrect++;
				ArbWordGlobal.activityMain.speakOut(ArbWordGlobal.row[indexPuzzle].Latin);
			}
			// A new round follows every answer, right or wrong.
			NewPuzzle();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	public void NewPuzzle() {
		try {
			editName.setText("");
			indexPuzzle = ArbWordGlobal.getRandom();

			int picture = ArbWordGlobal.row[indexPuzzle].ID;
			// An ID of 0 or less leaves the previous picture showing.
			if (picture > 0) {
				imageView.setImageResource(picture);
			}

			// The counter rises before display, so the first round shows 1/0, and a correct first
			// answer then shows 2/1.
			countPuzzle++;
			textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private class question_clicker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			ClickPuzzle();
		}
	}

	// ***************************************************************
	// timer for the show
	// ***************************************************************
	private boolean isEnableTimer = true;
	private int timer = 0;

	// Ticks once per second and reschedules itself while the timer is enabled
	private void startTimerShow() {
		final Handler handler = new Handler();
		final Timer showTimer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				// One tick per Timer, so its thread ends once the tick has fired.
				showTimer.cancel();
				handler.post(new Runnable() {
					public void run() {
						timer++;
						textTimer.setText(ArbDateTime.intToTime(timer));
						// Each tick schedules the next one on a new Timer, and the chain stops
						// once the flag is cleared or the screen is destroyed.
						if (isEnableTimer && !isDestroyed()) {
							startTimerShow();
						}
					}
				});
			}
		};
		showTimer.schedule(doAsynchronousTask, 1000);
	}

	@Override
	public void onBackPressed() {
		// Cleared before leaving so the pending tick does not schedule another.
		isEnableTimer = false;
		super.onBackPressed();
	}
}
