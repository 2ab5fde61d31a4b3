/*
 * Runs a picture quiz with three word choices over the word store in ArbWordGlobal. NewPuzzle
 * writes three random words into the text views and shows the picture of the word in a randomly
 * chosen slot. Each text view's tag tells menu_clicker which slot was tapped. ClickPuzzle counts a
 * right answer, speaks it through ArbWordGlobal.activityMain and always starts the next round. A
 * one-second timer chain shows elapsed time until back is pressed.
 */
package com.dalvevex.arblearn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arbstandard.ArbDateTime;

import java.util.Timer;
import java.util.TimerTask;

public class ArbWordSelection extends ArbBaseAdmob {
	/**
	 * Tags stored on the three text views; onClick turns tag 0, 1, 2 into slot 1, 2, 3.
	 */
	private final int Text1ID = 0;
	private final int Text2ID = 1;
	private final int Text3ID = 2;

	private int countPuzzle = 0;
	private int countCorrect = 0;
	private TextView textName1;
	private TextView textName2;
	private TextView textName3;

	private TextView textNumber;
	private TextView textTimer;
	private ImageView imageView;

	/**
	 * Row index of the word in the picture; rowCurrent is its slot, 1 to 3.
	 */
	private int indexCurrent = 0;
	private int rowCurrent = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arb_word_selection);
		try {
			startAdmob(ArbSpeechTypeApp.adsID, R.id.layoutADS, true);
			startAdmobInterstitial(ArbSpeechTypeApp.adsInterstitialID, false, true);

			imageView = (ImageView) findViewById(R.id.imageView);
			textNumber = (TextView) findViewById(R.id.textNumber);

			textTimer = (TextView) findViewById(R.id.textTimer);
			textTimer.setText("");

			textName1 = (TextView) findViewById(R.id.textName1);
			textName1.setOnClickListener(new menu_clicker());
			textName2 = (TextView) findViewById(R.id.textName2);
			textName2.setOnClickListener(new menu_clicker());
			textName3 = (TextView) findViewById(R.id.textName3);
			textName3.setOnClickListener(new menu_clicker());
			textName1.setTag(Text1ID);
			textName2.setTag(Text2ID);
			textName3.setTag(Text3ID);

			// Needs at least one word, since getRandom draws with nextInt(rowCount).
			if (ArbWordGlobal.rowCount > 0) {
				isEnableTimer = true;
				startTimerShow();
				NewPuzzle();
			}

		} catch (Exception e) {
			ArbLearnGlobal.addError("Error05: ", e);
		}
	}

	// ***************************************************************
	// region button.
	// ***************************************************************
	private class menu_clicker implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				// The tag was boxed as an Integer in onCreate, so the cast unboxes it.
				int id = (Integer) v.getTag();
				if (id == Text1ID) {
					ClickPuzzle(1);
				} else if (id == Text2ID) {
					ClickPuzzle(2);
				} else if (id == Text3ID) {
					ClickPuzzle(3);
				}

			} catch (Exception e) {
				ArbLearnGlobal.addError("Error05: ", e);
			}
		}
	}

	// endregion

	public void ClickPuzzle(int index) {
		// A choice is right when it shows the picture's word, in whichever slot.
		TextView[] names = {textName1, textName2, textName3};
		// Slot numbers start at 1, so slot 3 reads names[2].
		if (names[index - 1].getText().toString().equals(ArbWordGlobal.row[indexCurrent].Latin)) {
			countCorrect++;
			try {
				ArbWordGlobal.activityMain.speakOut(ArbWordGlobal.row[indexCurrent].Latin);
			} catch (Exception e) {
				ArbLearnGlobal.addError("Error05: ", e);
			}
		}
		// Each tap, right or wrong, moves on to a new round.
		NewPuzzle();
	}

	public void NewPuzzle() {
		try {
			// The three draws are independent, so the same word can fill two slots.
			int indexName1 = ArbWordGlobal.getRandom();
			int indexName2 = ArbWordGlobal.getRandom();

			int indexName3 = ArbWordGlobal.getRandom();

			textName1.setText(ArbWordGlobal.row[indexName1].Latin);
			textName2.setText(ArbWordGlobal.row[indexName2].Latin);
			textName3.setText(ArbWordGlobal.row[indexName3].Latin);

			// For example, 2 puts the picture of indexName2's word on screen.
			rowCurrent = ArbWordGlobal.getRandom3();

			if (rowCurrent == 1) {
				indexCurrent = indexName1;
			} else if (rowCurrent == 2) {
				indexCurrent = indexName2;
			} else {
				indexCurrent = indexName3;
			}

			int picture = ArbWordGlobal.row[indexCurrent].ID;
			// An ID of 0 or less leaves the previous picture showing.
			if (picture > 0) {
				imageView.setImageResource(picture);
			}

			// Raised before display, so the first round reads 1/0.
			countPuzzle++;
			textNumber.setText(Integer.toString(countPuzzle) + "/" + Integer.toString(countCorrect));
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error05: ", e);
		}
	}

	// ***************************************************************
	// timer for the show
	// ***************************************************************
	private boolean isEnableTimer = true;
	private int timer = 0;

	// Ticks once per second and reschedules itself while the timer is enabled
	private void startTimerShow() {
		// The Handler is created on the thread that calls this, the main thread from onCreate and
		// from each posted tick, so ticks update textTimer there.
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
						// The chain continues only while the flag stays set and the screen lives;
						// onBackPressed clears the flag.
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
		isEnableTimer = false;
		super.onBackPressed();
	}
}
