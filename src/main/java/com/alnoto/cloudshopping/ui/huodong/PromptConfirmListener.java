/*
 * Answers a JavaScript prompt with the EditText's current content, read when the button is
 * clicked, so edits made before pressing it are returned; an empty field gives an empty string.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

class PromptConfirmListener implements DialogInterface.OnClickListener {
	private final JsPromptResult result;
	private final EditText editText;

	PromptConfirmListener(JsPromptResult result, EditText editText) {
		this.result = result;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm(editText.getText().toString());
	}
}
