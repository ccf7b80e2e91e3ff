/*
 * Button handler of the order-already-has-result dialog. It opens MyRecordActivity through the
 * PayOrderTask's activity, dismisses the dialog, and finishes PayActivity, so back from the
 * records screen does not return to payment.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.account.MyRecordActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class ViewRecordListener implements View.OnClickListener {

    final PayOrderTask payTask;
    private final GlobalDialog dialog;

    ViewRecordListener(PayOrderTask payTask, GlobalDialog dialog) {
        this.payTask = payTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(payTask.payActivity, MyRecordActivity.class);
        payTask.payActivity.startActivity(intent);
        dialog.dismiss();
        payTask.payActivity.finish();
    }
}
