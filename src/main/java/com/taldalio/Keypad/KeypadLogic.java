/*
 * Multi-tap entry: quick repeated presses of one key cycle through its letters and then its digit,
 * as on a phone keypad. fillProperties is the entry point: it records the press time, restarts a
 * handler that every 500 ms rewrites the time elapsed since the press, decides whether the
 * interval has passed, updates the press count, and looks up the resulting character into Letters.
 * Timing state and the press count are static and shared by all instances, while the last key and
 * the output are per instance.
 */
package com.taldalio.Keypad;

import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Timer;

public class KeypadLogic {

	public static long startTime;
	public static long endTime;
	public static long timeLeft;

	static Runnable mRunnable;
	public static Timer keypadTimer = new Timer();
	/**
	 * Boxed, so it is null until checkTimerInterval first runs; fillProperties calls that before
	 * setNumberOfClicks unboxes it.
	 */
	public Boolean timerDone;
	public static Handler handler;
	/**
	 * When it equals 1, the next tick stops rescheduling and zeroes timeLeft.
	 */
	public static int submit = 0;
	/**
	 * Compared against timeLeft, which only changes on 500 ms ticks, so in practice a run ends
	 * once a tick has fired since the previous press.
	 */
	final long timeInterval = 400;// 0.4 sec

	public enum ButtonNames {
		BUTTONZERO, BUTTONONE, BUTTONTWO, BUTTONTHREE, BUTTONFOUR, BUTTONFIVE, BUTTONSIX, BUTTONSEVEN, BUTTONEIGHT, BUTTONNINE
	};

	/**
	 * Key ordinal to a map from press count to character; rebuilt in full on every lookup.
	 */
	private HashMap<Integer, HashMap<Integer, String>> mapBtnIds = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, String> mapBtnCountValues;
	public static int btnCount;
	private int countFive = 5;
	private int countFour = 4;
	private int countTwo = 2;
	private int countOne = 1;
	/**
	 * Starts at 0, which is BUTTONZERO's ordinal, so a first press of zero takes the repeat
	 * branch: the static count goes from 0 to 1 and yields "0".
	 */
	public int btnId;
	public String Letters;

	/**
	 * The btnCount parameter shadows the static field; fillProperties passes that field in.
	 * Example: key 2 with count 3 yields "C".
	 */
	public void fillHashMapWithBtnIds(int btnIdVal, int btnCount) {

		mapBtnCountValues = new HashMap<Integer, String>();
		// Keys 0 and 1 hold only their digit, which is why setNumberOfClicks keeps their count at
		// 1.
		mapBtnCountValues.put(1, "0");
		mapBtnIds.put(ButtonNames.BUTTONZERO.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "1");
		mapBtnIds.put(ButtonNames.BUTTONONE.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "A");
		mapBtnCountValues.put(2, "B");
		mapBtnCountValues.put(3, "C");
		mapBtnCountValues.put(4, "2");
		mapBtnIds.put(ButtonNames.BUTTONTWO.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "D");
		mapBtnCountValues.put(2, "E");
		mapBtnCountValues.put(3, "F");
		mapBtnCountValues.put(4, "3");
		mapBtnIds.put(ButtonNames.BUTTONTHREE.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "G");
		mapBtnCountValues.put(2, "H");
		mapBtnCountValues.put(3, "I");
		mapBtnCountValues.put(4, "4");
		mapBtnIds.put(ButtonNames.BUTTONFOUR.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "J");
		mapBtnCountValues.put(2, "K");
		mapBtnCountValues.put(3, "L");
		mapBtnCountValues.put(4, "5");
		mapBtnIds.put(ButtonNames.BUTTONFIVE.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "M");
		mapBtnCountValues.put(2, "N");
		mapBtnCountValues.put(3, "O");
		mapBtnCountValues.put(4, "6");

		mapBtnIds.put(ButtonNames.BUTTONSIX.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		// Keys 7 and 9 hold four letters with the digit as a fifth entry, matching countFive in
		// setNumberOfClicks.
		mapBtnCountValues.put(1, "P");
		mapBtnCountValues.put(2, "Q");
		mapBtnCountValues.put(3, "R");
		mapBtnCountValues.put(4, "S");
		mapBtnCountValues.put(5, "7");
		mapBtnIds.put(ButtonNames.BUTTONSEVEN.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "T");
		mapBtnCountValues.put(2, "U");
		mapBtnCountValues.put(3, "V");
		mapBtnCountValues.put(4, "8");
		mapBtnIds.put(ButtonNames.BUTTONEIGHT.ordinal(), mapBtnCountValues);

		mapBtnCountValues = new HashMap<Integer, String>();
		mapBtnCountValues.put(1, "W");
		mapBtnCountValues.put(2, "X");
		mapBtnCountValues.put(3, "Y");
		mapBtnCountValues.put(4, "Z");
		mapBtnCountValues.put(5, "9");
		mapBtnIds.put(ButtonNames.BUTTONNINE.ordinal(), mapBtnCountValues);

		Log.i("btnCount", String.valueOf(btnCount));
		// Only ordinals 0 to 9 have entries; any other id makes the first get return null and the
		// chained get throw a NullPointerException.
		Letters = mapBtnIds.get(btnIdVal).get(btnCount);

	}

	/**
	 * Order matters: the new tick is scheduled first but has not run, so checkTimerInterval reads
	 * timeLeft as the previous press's ticks left it; the count update needs timerDone, and the
	 * lookup needs the final count.
	 */
	public void fillProperties(int btnIdVal) {
		// Elapsed time on every tick is measured from here.
		startTime = System.currentTimeMillis();

		// A new Handler is bound to the calling thread's Looper. Clicks from Keypad arrive on the
		// main thread. The last press's runnable is removed first, so only one ticks.
		if (handler != null) {
			handler.removeCallbacks(mRunnable);
		}
		handler = new Handler();
		// Fires 500 ms after this press and then every 500 ms, rewriting timeLeft, until submit
		// equals 1.
		mRunnable = new Runnable() {
			@Override
			public void run() {
				Log.i("Handlers", "Calls");

				if (submit == 1) {
					Log.i("Handlers", "Stop");
					handler.removeCallbacks(mRunnable);
					// Zeroed so the next press sees no elapsed interval and continues the current
					// cycle.
					timeLeft = 0;
				} else {
					Log.i("Handlers", "run");
					getTimeInterval();
					handler.postDelayed(this, 500);
				}
			}

		};
		handler.postDelayed(mRunnable, 500);

		checkTimerInterval();
		checkButtonId(btnIdVal);

		fillHashMapWithBtnIds(btnIdVal, btnCount);
	}

	/**
	 * handler is null until the first fillProperties call, so this must follow at least one press.
	 */
	public static void stopKeypadTimer() {
		Log.i("Instopkeypad", "timer");
		handler.removeCallbacks(mRunnable);
	}

	/**
	 * Called on each tick; stores the milliseconds since the last press in the static timeLeft.
	 */
	public static void getTimeInterval() {
		endTime = System.currentTimeMillis();
		timeLeft = endTime - startTime;
		Log.i("timeLeft in keypad", String.valueOf(timeLeft));
	}

	/**
	 * Example: a tick saw 500 ms, so 500 ≥ 400 sets timerDone and zeroes timeLeft; a further press
	 * before the next tick then reads 0 and continues the cycle.
	 */
	private void checkTimerInterval() {
		if (timeLeft >= timeInterval) {
			timeLeft = 0;
			timerDone = true;
		} else {
			timerDone = false;
		}

	}

	/**
	 * The same key as last time increments the count and then wraps it; a different key starts at
	 * 1 whatever the timing. Example: pressing 2 then 3 gives "D".
	 */
	private void checkButtonId(int btnIdVal) {
		if (btnId == btnIdVal) {
			btnCount++;
			setNumberOfClicks(btnIdVal);
			Log.i("btncount", String.valueOf(btnCount));
		} else {
			btnId = btnIdVal;
			btnCount = countOne;
			Log.i("btncount countOne", String.valueOf(btnCount));
		}
	}

	// wraps the click count back to the first character once it passes the
	// key's last character or the tap interval has elapsed
	private void setNumberOfClicks(int btnIdVal) {
		// Case labels are ordinals, which equal the digits. Example: key 2 pressed quickly five
		// times gives counts 1 to 4 ("A", "B", "C", "2"), then 5 exceeds countFour and wraps to 1
		// ("A"). On keys 0 and 1 every repeat reaches 2 and falls back to 1.
		switch (btnIdVal) {
		case 0:
			if (btnCount <= countOne && !timerDone) {

			} else {
				btnCount = countOne;
			}
			break;
		case 1:
			if (btnCount <= countOne && !timerDone) {

			} else {
				btnCount = countOne;
			}
			break;
		// Keys 7 and 9 allow a fifth press for their four letters plus the digit.
		case 7:
			if (btnCount <= countFive && !timerDone) {

			} else {
				btnCount = countOne;
			}
			break;
		case 9:
			if (btnCount <= countFive && !timerDone) {

			} else {
				btnCount = countOne;
			}
			break;
		default:
			if (btnCount <= countFour && !timerDone) {

			} else {
				btnCount = countOne;
			}
			break;
		}

	}

}
