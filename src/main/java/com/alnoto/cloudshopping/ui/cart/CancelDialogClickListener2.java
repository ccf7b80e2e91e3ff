/*
 * Click handler that cancels the dialog it holds. PayCodeCallback2 attaches it to the cancel
 * button of the pay confirmation dialog, so no payment is submitted.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class CancelDialogClickListener2 implements View.OnClickListener {
	private final GlobalDialog dialog;
	final PayCodeCallback2 owner;

	CancelDialogClickListener2(PayCodeCallback2 payCodeCallback2, GlobalDialog dia) {

		owner = payCodeCallback2;
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
