/*
 * Timer tick that posts the activity's remaining seconds to a Handler, decrements the count, and
 * stops the activity's countdown once the count drops below -1. It reads and writes
 * WxBindingActivity.secondsLeft directly, so the activity sets that field before scheduling.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

	final WxBindingActivity activity;
	Handler handler;

	public CountdownTask(WxBindingActivity activity) {
		super();
		this.activity = activity;
	}

	public CountdownTask(WxBindingActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Starting from 150, the handler receives 150, 149 and so on down to -1, which is 152
		// messages. The next run then stops the timer.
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
