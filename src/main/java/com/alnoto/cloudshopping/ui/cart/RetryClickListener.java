/*
 * Retry button of ShowRetryDialogTask's dialog: it calls PayActivity's stopPolling, then dismisses
 * loadingDialog2 and clears the field, keeping the activity open.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
	final ShowRetryDialogTask owner;

	 RetryClickListener(ShowRetryDialogTask showRetryDialogTask) {
		owner = showRetryDialogTask;
	}

	@Override
	public void onClick(View view) {
		owner.activity.stopPolling();
		owner.activity.loadingDialog2.dismiss();
		owner.activity.loadingDialog2 = null;
	}
}
