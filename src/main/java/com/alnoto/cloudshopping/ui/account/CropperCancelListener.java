/*
 * When the dialog is cancelled, cancels CropperActivity's running upload task with interruption,
 * then finishes the activity whether or not a task existed.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.ui.base.TaskStatus;

class CropperCancelListener  implements DialogInterface.OnCancelListener {

	final CropperActivity activity;
	
	CropperCancelListener(CropperActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.uploadTask != null && activity.uploadTask.getStatus() == TaskStatus.RUNNING) {
			activity.uploadTask.cancel(true);
		}
		activity.finish();
	}

}
