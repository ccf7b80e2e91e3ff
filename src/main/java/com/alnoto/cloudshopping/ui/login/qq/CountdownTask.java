/*
 * Timer tick for BindingActivity's countdown: each run posts the remaining seconds to the handler
 * (what 13, arg1 = seconds) and then decrements them, and once the count is below −1 it stops the
 * activity's timer.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    Handler handler;
    
    final BindingActivity activity;

    public CountdownTask(BindingActivity activity) {
        this.activity = activity;
    }

    public CountdownTask(BindingActivity activity, Handler mhandler) {
        this.activity = activity;
        this.handler = mhandler;
    }

    @Override
    public void run() {
        // Starting from 150, this sends 152 messages, with arg1 running from 150 down to −1, and
        // stops the timer on the following tick.
        if (activity.countdownSeconds > -2) {
            Message msg = new Message();
            msg.what = 13;
            msg.arg1 = activity.countdownSeconds;
            handler.sendMessage(msg);
            activity.countdownSeconds--;
        } else {
            activity.stopCountdown();
        }
    }
}
