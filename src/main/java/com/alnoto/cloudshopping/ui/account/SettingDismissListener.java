/*
 * Click listener that only dismisses the dialog it was given. The click does not use the held
 * SettingActivity.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class SettingDismissListener implements View.OnClickListener {

	final SettingActivity activity;
	private final GlobalDialog dialog;

	SettingDismissListener(SettingActivity activity, GlobalDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
