/*
 * Closes the payment error dialog when its button is pressed; PayOrderTask sets it as the only
 * button of the dialog that shows an unexpected state code.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class ErrorDialogDismissListener implements View.OnClickListener {

    final PayOrderTask payTask;
    private final GlobalDialog dialog;

    ErrorDialogDismissListener(PayOrderTask payTask, GlobalDialog dialog) {
        this.payTask = payTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
