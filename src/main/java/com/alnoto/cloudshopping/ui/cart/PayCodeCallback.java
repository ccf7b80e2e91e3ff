/*
 * Receives the pay password the user typed and starts a PayPasswordCheckTask for it, which reports
 * to the activity's dataCallback; cancelling the entry does nothing.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.task.PayPasswordCheckTask;
import com.alnoto.cloudshopping.view.TextActionListener;

class PayCodeCallback implements TextActionListener {

    final PayActivity payActivity;

    PayCodeCallback(PayActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onConfirm(String text) {
        // Any check still held in queryCallback is cancelled and dropped first, so the field only
        // refers to the check for the latest password.
        if (payActivity.queryCallback != null) {
            payActivity.queryCallback.cancel(true);
            payActivity.queryCallback = null;
        }
        payActivity.queryCallback = new PayPasswordCheckTask(payActivity, payActivity.dataCallback, text);
        payActivity.queryCallback.execute();
    }

    @Override
    public void onCancel(String text) {
    }
}
