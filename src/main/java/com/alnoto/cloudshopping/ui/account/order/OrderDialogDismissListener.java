/*
 * Click handler for a CallDialog button on OrderConfirmFragment that only dismisses the dialog and
 * starts no call.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

import com.alnoto.cloudshopping.view.CallDialog;

class OrderDialogDismissListener implements View.OnClickListener {

	private final CallDialog dialog;
	final OrderConfirmFragment orderFragment;
	
	OrderDialogDismissListener(OrderConfirmFragment orderFragment, CallDialog dialog){
		this.orderFragment = orderFragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
