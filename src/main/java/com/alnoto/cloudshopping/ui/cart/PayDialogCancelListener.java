/*
 * Button handler that calls cancel on the GlobalDialog it was built with, closing that dialog
 * during PayActivity's payment flow.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class PayDialogCancelListener implements View.OnClickListener {

    final PayActivity payActivity;
    private final GlobalDialog dialog;

    PayDialogCancelListener(PayActivity activity, GlobalDialog dialog) {
        payActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
