/*
 * When its dialog is cancelled, stops the activity's dataHelper task if it is still running and
 * then closes the activity reached through the AreaConfirmClickListener.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.ui.base.TaskStatus;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    final AreaConfirmClickListener activity;

    ExitOnCancelListener(AreaConfirmClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The task is cancelled only while it is RUNNING, and the activity is finished either way.
        if (this.activity.activity.dataHelper.getStatus() == TaskStatus.RUNNING) {
            this.activity.activity.dataHelper.cancel(true);
        }
        this.activity.activity.finish();

    }

}
