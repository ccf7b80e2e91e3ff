/*
 * Retry button of ShowExitDialogTask's dialog: it closes the activity's confirmDialog and clears
 * that field, leaving the payment screen open.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

class DismissPayDialogClickListener implements View.OnClickListener {

	final ShowExitDialogTask owner;

	DismissPayDialogClickListener(ShowExitDialogTask showExitDialogTask) {
		owner = showExitDialogTask;
	}

	@Override
	public void onClick(View v) {

		owner.activity.confirmDialog.dismiss();
		owner.activity.confirmDialog = null;
	}

}
