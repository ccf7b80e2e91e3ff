/*
 * Click listener that only dismisses the call dialog it was built with. The click does not use the
 * held activity.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.view.CallDialog;

class CallDismissListener implements View.OnClickListener {

	final SettingActivity activity;
	private final CallDialog dialog;

	CallDismissListener(SettingActivity activity, CallDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
