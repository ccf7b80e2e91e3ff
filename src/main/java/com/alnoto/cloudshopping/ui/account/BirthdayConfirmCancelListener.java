/*
 * Runs when the birthday upload's progress dialog is cancelled. A still-running upload task is
 * cancelled with interruption, and the edit screen is finished either way.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.ui.base.TaskStatus;

class BirthdayConfirmCancelListener implements DialogInterface.OnCancelListener {
    final BirthdayConfirmListener confirmListener;

    BirthdayConfirmCancelListener(BirthdayConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (confirmListener.birthdayListener.activity.dataHelper.getStatus() == TaskStatus.RUNNING) {
            confirmListener.birthdayListener.activity.dataHelper.cancel(true);
        }
        confirmListener.birthdayListener.activity.finish();
    }
}
