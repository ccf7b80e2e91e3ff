/*
 * Click listener that dismisses its GlobalDialog and takes no further step, the same behaviour as
 * CancelDialogListener.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissDialogListener implements View.OnClickListener {
	private final GlobalDialog dialog;

	final OrderProgressFragment owner;

	DismissDialogListener(OrderProgressFragment owner, GlobalDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
