/*
 * Answers a JavaScript prompt as cancelled when the neutral button is clicked; AlertDialog closes
 * itself after button clicks.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptCancelListener implements DialogInterface.OnClickListener {
	private final JsPromptResult result;

	PromptCancelListener(JsPromptResult result) {
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
