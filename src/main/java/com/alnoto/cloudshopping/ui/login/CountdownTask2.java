/*
 * Counts down RegisterActivity's shared secondsLeft on each timer run and posts every value to a
 * Handler as message 13. Once the value has gone below -1, it calls stopCountdown instead.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask2 extends TimerTask {

	final RegisterActivity activity;

	Handler handler;

	public CountdownTask2(final RegisterActivity activity) {
		this.activity = activity;
	}

	public CountdownTask2(final RegisterActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Counts down through -1 inclusive. Starting at 60 this sends 62 messages; the run after
		// that calls stopCountdown.
		if (activity.secondsLeft > -2) {
			Message msg = new Message();
			msg.what = 13;
			// arg1 carries the value before the decrement below.
			msg.arg1 = activity.secondsLeft;
			handler.sendMessage(msg);
			activity.secondsLeft--;
		} else {
			activity.stopCountdown();
		}
	}
}
