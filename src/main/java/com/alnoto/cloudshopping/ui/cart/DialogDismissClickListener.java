/*
 * Click handler whose onClick only dismisses the dialog it was given; the PayActivity reference is
 * stored alongside it.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DialogDismissClickListener implements View.OnClickListener {

	private final GlobalDialog dialog;
	final PayActivity activity;

	DialogDismissClickListener(PayActivity pa, GlobalDialog dia) {
		activity = pa;
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
