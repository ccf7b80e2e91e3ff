/*
 * Cancel button of the delete dialog: it closes the dialog and deletes nothing.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissClickListener2 implements View.OnClickListener {
    private final GlobalDialog dialog;
    final AddressFragment fragment;

    DismissClickListener2(AddressFragment fragment, GlobalDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
