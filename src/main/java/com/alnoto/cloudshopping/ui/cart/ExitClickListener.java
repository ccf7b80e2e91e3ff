/*
 * Exit button of ShowExitDialogTask's dialog: it finishes PayActivity, then dismisses
 * confirmDialog and clears the field.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final ShowExitDialogTask owner;

	ExitClickListener(ShowExitDialogTask showExitDialogTask) {
		owner = showExitDialogTask;
	}

	@Override
	public void onClick(View v) {

		owner.activity.finish();
		owner.activity.confirmDialog.dismiss();
		owner.activity.confirmDialog = null;
	}

}
