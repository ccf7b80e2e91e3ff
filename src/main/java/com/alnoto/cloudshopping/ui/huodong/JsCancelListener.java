/*
 * Cancels a JavaScript confirm when its dialog is cancelled, then dismisses the dialog passed in
 * by the callback.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnCancelListener {
	private final JsResult result;

	JsCancelListener(JsResult result) {
		this.result = result;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		result.cancel();
		dialog.dismiss();
	}
}
