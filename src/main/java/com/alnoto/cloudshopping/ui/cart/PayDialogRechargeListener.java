/*
 * Button handler that closes its dialog and opens RechargeActivity for a result.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.account.recharge.RechargeActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class PayDialogRechargeListener implements View.OnClickListener {

    final PayActivity payActivity;
    private final GlobalDialog dialog;

    PayDialogRechargeListener(PayActivity activity, GlobalDialog dialog) {
        payActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(payActivity.getBaseContext(), RechargeActivity.class);
        // Request code 103 lets PayActivity's onActivityResult tell a return from recharging apart
        // from the pay pages, which are started with 100, 101 and 102.
        payActivity.startActivityForResult(intent, 103);
    }
}
