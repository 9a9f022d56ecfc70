/*
 * Stand-in for the Rokon engine's vibrator helper: hands on to Android's vibrator service of the
 * running engine activity.
 */
package com.stickycoding.rokon.device;

import android.content.Context;

import com.stickycoding.rokon.RokonActivity;

public class Vibrator {

	public static void vibrate(long millis) {
		((android.os.Vibrator) RokonActivity.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
	}
}
