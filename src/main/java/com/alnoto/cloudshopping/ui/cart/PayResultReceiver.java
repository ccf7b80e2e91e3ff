/*
 * Receives the payment result broadcast for PayActivity and acts on its pay_result_code extra. The
 * loading view is hidden on every broadcast, including a null intent. Code 0 shows a toast and
 * calls onPaySuccess, any other code shows a toast with the message chosen by the switch, and an
 * intent without the extra gets no further handling.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.util.AppUtils;

class PayResultReceiver extends BroadcastReceiver {

    final PayActivity payActivity;

    PayResultReceiver(PayActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        payActivity.hideLoading();
        if (intent != null) {
            // -1000 is the fallback getIntExtra returns when the extra is missing, so this test
            // only passes when the sender set pay_result_code to some other value.
            if (intent.getIntExtra("pay_result_code", -1000) != -1000) {
                int resultCode = intent.getIntExtra("pay_result_code", -1000);
                if (resultCode == 0) {
                    AppUtils.showLongToast(payActivity, "");
                    payActivity.onPaySuccess();
                } else {
                    String errString = "";
                    switch (resultCode) {
                        case -1:
                            errString = "";
                            break;
                        case -2:
                            errString = "";
                            break;
                        case -3:
                            errString = "";
                            break;
                        case -4:
                            errString = "";
                            break;
                        case 0:
                            errString = "";
                            break;
                        default:
                            errString = "";
                            break;
                    }
                    AppUtils.showLongToast(payActivity, errString);
                }
            }
        }
    }
}
