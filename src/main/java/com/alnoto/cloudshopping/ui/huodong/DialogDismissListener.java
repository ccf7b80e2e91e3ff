/*
 * Only closes the dialog it was built with; the JavaScript result is handled elsewhere, because
 * the alert result is already confirmed when the dialog opens.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DialogDismissListener implements View.OnClickListener {
	private final GlobalDialog dialog;

	DialogDismissListener(GlobalDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
