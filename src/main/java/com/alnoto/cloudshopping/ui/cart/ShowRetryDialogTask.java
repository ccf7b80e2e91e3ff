/*
 * Runnable that, while PayActivity is resumed, swaps any showing exit confirmation for
 * loadingDialog2. That dialog offers a retry or a look at purchase records, and RetryClickListener
 * and MyRecordClickListener close and clear it.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.GlobalDialog;

class ShowRetryDialogTask implements Runnable {

	final PayActivity activity;

	ShowRetryDialogTask(PayActivity acAi) {
		activity = acAi;
	}

	@Override
	public void run() {
		if (activity.isResumed()) {
			// The exit confirmation is cancelled and its field cleared first, so this dialog does
			// not stack on top of it.
			if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
				activity.confirmDialog.cancel();
				activity.confirmDialog = null;
			}
			try {
				activity.loadingDialog2 = new GlobalDialog(activity);
				// Touching outside does not close the dialog, so the user has to pick one of its
				// two buttons.
				activity.loadingDialog2.setCanceledOnTouchOutside(false);
				activity.loadingDialog2.show();
				activity.loadingDialog2.setMessageText(activity.getString(R.string.pay_server_check));
				activity.loadingDialog2.setTitleText(activity.getString(R.string.pay_dialog_uncertain));
				activity.loadingDialog2.setTitleTextSize(14);
				activity.loadingDialog2.setPositiveButton(activity.getString(R.string.dialog_retry), new RetryClickListener(this));
				activity.loadingDialog2.setNegativeButton(activity.getString(R.string.pay_check_record), new MyRecordClickListener(this));
			} catch (Exception e) {

			}

		}
	}

}
