/*
 * Closes the recharge activity when the user cancels its loading dialog, so the screen is not left
 * open while user data is still missing.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.content.DialogInterface;

class CancelCallback implements DialogInterface.OnCancelListener {
	final RechargeActivity activity;

	CancelCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
