/*
 * Click handler for a CallDialog button on OrderProgressFragment that only dismisses the dialog,
 * leaving the progress screen unchanged.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

import com.alnoto.cloudshopping.view.CallDialog;

class OrderUnitDialogDismissListener implements View.OnClickListener {

	private final CallDialog dialog;
	final OrderProgressFragment unitFragment;
	
	OrderUnitDialogDismissListener(OrderProgressFragment unitFragment, CallDialog dialog){
		this.unitFragment = unitFragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
