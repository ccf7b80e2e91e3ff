/*
 * Timer task that ticks a FindPassActivity countdown on the Timer's own thread, not the main
 * thread. Each run sends a message with what 13 and arg1 set to secondsLeft to the handler, then
 * decrements secondsLeft. Once secondsLeft reaches -2 it calls stopCountdown instead.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
	Handler handler;
    final FindPassActivity activity;

    public CountdownTask(FindPassActivity activity) {
        this.activity = activity;
    }

    public CountdownTask(FindPassActivity activity, Handler handler)
	{
        this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Starting at 150, this sends arg1 values from 150 down to -1, which is 152 messages, and
		// the run after that stops the timer.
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
