/*
 * Runs when the sex upload's progress dialog is cancelled. A running upload is cancelled with
 * interruption, and the edit screen then finishes whether or not one was running.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.ui.base.TaskStatus;

class SexCancelListener implements DialogInterface.OnCancelListener {
    final SexItemClickListener parentListener;

    SexCancelListener(SexItemClickListener listener) {
        this.parentListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (parentListener.activity.dataHelper.getStatus() == TaskStatus.RUNNING) {
            parentListener.activity.dataHelper.cancel(true);
        }
        parentListener.activity.finish();
    }
}
