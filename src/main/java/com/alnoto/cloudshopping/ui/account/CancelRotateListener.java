/*
 * When the wait dialog of a picture rotation is cancelled, cancels that rotation task and then
 * closes the picture activity it belongs to.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;

class CancelRotateListener implements DialogInterface.OnCancelListener {
    final RotatePictureTask task;

    CancelRotateListener(RotatePictureTask task){
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);

        task.activity.finish();
    }

}
