/*
 * Timer task fired when the splash wait ends. If the user already navigated, it cancels and clears
 * the activity's timer and task; otherwise it calls goMain.
 */
package com.alnoto.cloudshopping.ui;

import java.util.TimerTask;

class SplashTimeoutTask extends TimerTask {

	final SplashActivity activity;

	SplashTimeoutTask(SplashActivity splashactivity) {
		super();
		activity = splashactivity;
	}

	public void run() {
		// Runs on the Timer's own thread and reads the navigated flag that the click listeners
		// set.
		if (activity.navigated) {
			if (activity.timer != null) {
				activity.timer.cancel();
				activity.timer = null;
			}

			if (activity.timerTask != null) {
				activity.timerTask.cancel();
				activity.timerTask = null;
			}

			return;
		} else {
			activity.goMain();
			return;
		}

	}
}
