/*
 * Relays the outcome of an order data task to PayActivity through the activity's handler. A
 * success with result 1 copies mPoints and mBalance into the activity and sends message 1. An
 * error with result 0 sends message 0. Finishing hides the loading view, and starting shows a
 * checking toast.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.OrderPaperListener;

class PayDataListener implements OrderPaperListener {

    final PayActivity payActivity;

    PayDataListener(PayActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onError(Bundle data) {
        if (data != null) {
            // Bundle.getInt gives 0 for a missing key, so an error bundle without "result" also
            // sends message 0.
            int tag = data.getInt("result");
            if (tag == 0) {
                payActivity.handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void onSuccess(Bundle data) {
        if (data != null) {
            int tag = data.getInt("result");
            if (tag == 1) {
                payActivity.points = data.getInt("mPoints");
                payActivity.balance = data.getDouble("mBalance");
                payActivity.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onFinished() {
        payActivity.hideLoading();
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onStart2() {
        payActivity.showToast(payActivity.getResources().getString(R.string.dialog_check));
    }
}
