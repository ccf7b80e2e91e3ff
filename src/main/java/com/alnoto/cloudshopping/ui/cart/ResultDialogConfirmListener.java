/*
 * Confirm button of PayResultCallback's wrong-password dialog. It reopens PayActivity's password
 * popup through the parent callback, then dismisses the dialog, so the user can enter the password
 * again.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class ResultDialogConfirmListener implements View.OnClickListener {

    final PayResultCallback parent;
    private final GlobalDialog dialog;

    ResultDialogConfirmListener(PayResultCallback parent, GlobalDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.payActivity.showPopup();
        dialog.dismiss();
    }
}
