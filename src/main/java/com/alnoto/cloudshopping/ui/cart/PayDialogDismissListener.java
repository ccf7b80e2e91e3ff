/*
 * Button handler that dismisses the GlobalDialog it was created for, with no other effect on
 * PayActivity.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class PayDialogDismissListener implements View.OnClickListener {

    final PayActivity payActivity;
    private final GlobalDialog dialog;

    PayDialogDismissListener(PayActivity activity, GlobalDialog dialog) {
        payActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
