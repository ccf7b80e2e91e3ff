/*
 * Click listener that dismisses the GlobalDialog it was built with and does nothing else, so it
 * closes the dialog without any order action.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class CancelDialogListener implements View.OnClickListener {
	private final GlobalDialog dialog;

	final OrderProgressFragment owner;

	CancelDialogListener(OrderProgressFragment owner, GlobalDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
