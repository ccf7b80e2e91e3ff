/*
 * Consumes every key event, including back, so the prompt dialog can be closed only by its confirm
 * or cancel button.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PromptKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
