/*
 * Click listener that only dismisses the GlobalDialog it was built with; checkLimitExceeded uses
 * it for that dialog's confirm button.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissClickListener implements android.view.View.OnClickListener {
	private final GlobalDialog dialog;
	final WebRechargeFragment owner;
	
	DismissClickListener(WebRechargeFragment owner, GlobalDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
