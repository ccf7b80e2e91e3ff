/*
 * Timer tick that posts the activity's secondsLeft to a handler as message 13 and then counts
 * down, stopping the countdown once the value has passed -1.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

	final BindPhoneActivity activity;
	Handler handler;

	public CountdownTask(BindPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	public CountdownTask(BindPhoneActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Values are sent down to -1, so the last message resets the button; for example, 1, 0,
		// -1, then stop.
		if (activity.secondsLeft > -2) {
			Message msg = new Message();
			msg.what = 13;
			msg.arg1 = activity.secondsLeft;
			handler.sendMessage(msg);
			activity.secondsLeft--;
		} else {
			activity.stopCountdown();
		}
	}

}
