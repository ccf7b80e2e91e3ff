/*
 * Resolves a JavaScript confirm as cancelled and then dismisses its dialog. The confirm dialog
 * uses it for the button with the cancel label, so the page's confirm() returns false.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.view.View;
import android.webkit.JsResult;

import com.alnoto.cloudshopping.view.GlobalDialog;

class CancelClickListener implements View.OnClickListener {
	private final JsResult result;
	private final GlobalDialog dialog;

	CancelClickListener(JsResult result, GlobalDialog dialog) {
		this.result = result;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		result.cancel();
		dialog.dismiss();
	}
}
