/*
 * Runnable that, while PayActivity is resumed, builds the exit confirmation dialog and stores it
 * in confirmDialog. ExitClickListener and DismissPayDialogClickListener later close that dialog
 * and clear the field. Touching outside does not close it.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.GlobalDialog;

class ShowExitDialogTask implements Runnable {

	final PayActivity activity;

	ShowExitDialogTask(PayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {

		// When the activity is not resumed the task does nothing, so no dialog is attached to a
		// background screen.
		if (activity.isResumed()) {
			// Any exception while building the dialog is swallowed and the task simply ends.
			try {

				activity.confirmDialog = new GlobalDialog(activity);
				activity.confirmDialog.setCanceledOnTouchOutside(false);
				activity.confirmDialog.show();
				activity.confirmDialog.setMessageText(activity.getString(R.string.pay_dialog_give_up));
				activity.confirmDialog.setTitleText(activity.getString(R.string.pay_dialog_uncertain));
				activity.confirmDialog.setTitleTextSize(14);
				// The positive button exits the screen; the negative button only closes this
				// dialog so the user can stay.
				activity.confirmDialog.setPositiveButton(activity.getString(R.string.dialog_exit), new ExitClickListener(this));

				activity.confirmDialog.setNegativeButton(activity.getString(R.string.dialog_retry), new DismissPayDialogClickListener(this));

			} catch (Exception e) {

			}
		}
	}

}
