/*
 * Closes only the birthday confirmation dialog. The date wheel stays open, so another date can be
 * picked.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class BirthdayDialogCancelListener implements View.OnClickListener {
    final BirthdayClickListener birthdayListener;
    private final GlobalDialog dialog;

    BirthdayDialogCancelListener(BirthdayClickListener listener, GlobalDialog dialog) {
        this.birthdayListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
