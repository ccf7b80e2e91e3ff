/*
 * On click, starts a LogoutTask, which clears the app cache in the background, then dismisses the
 * dialog it was given.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class LogoutClickListener implements View.OnClickListener {

	final SettingActivity activity;
	private final GlobalDialog dialog;

	LogoutClickListener(SettingActivity activity, GlobalDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		LogoutTask task = new LogoutTask(activity);
		task.execute();
		dialog.dismiss();

	}

}
