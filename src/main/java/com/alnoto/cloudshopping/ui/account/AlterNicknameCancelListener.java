/*
 * When its dialog is cancelled, stops the nickname activity's request task if it is still running,
 * and then always finishes the activity.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.ui.base.TaskStatus;

class AlterNicknameCancelListener implements DialogInterface.OnCancelListener {

	final AlterNicknameActivity activity;

	AlterNicknameCancelListener(final AlterNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (activity.requestTask.getStatus() == TaskStatus.RUNNING) {
			activity.requestTask.cancel(true);
		}
		activity.finish();
	}
}
