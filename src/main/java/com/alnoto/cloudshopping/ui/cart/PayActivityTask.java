/*
 * A Runnable that, when run, stops PayActivity's polling and writes one warning log line.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.util.AppLog;

class PayActivityTask implements Runnable {

    final PayActivity payActivity;

    PayActivityTask(PayActivity activity) {
        payActivity = activity;
    }

    @Override
    public void run() {
        payActivity.stopPolling();
        AppLog.logWarning("PayActivity", "");
    }
}
