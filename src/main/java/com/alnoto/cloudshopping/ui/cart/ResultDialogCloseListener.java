/*
 * Close button of PayResultCallback's wrong-password dialog; it only dismisses that dialog, and
 * the password popup stays closed.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class ResultDialogCloseListener implements View.OnClickListener {

    final PayResultCallback parent;
    private final GlobalDialog dialog;

    ResultDialogCloseListener(PayResultCallback parent, GlobalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
