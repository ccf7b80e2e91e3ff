/*
 * Click handler that only dismisses the dialog it was built with. SubmitCartTask attaches it to
 * the decline button of its hint dialog, so nothing is submitted.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class CancelDialogClickListener implements View.OnClickListener {
	private final GlobalDialog dialog;
	final SubmitCartTask owner;

	CancelDialogClickListener(SubmitCartTask submitCartTask, GlobalDialog dia) {

		owner = submitCartTask;
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
