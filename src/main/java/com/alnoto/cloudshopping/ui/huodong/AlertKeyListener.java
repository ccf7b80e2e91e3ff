/*
 * Consumes every key event, including back, by returning true, so the alert dialog closes only
 * through its button.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.DialogInterface;
import android.view.KeyEvent;

class AlertKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}
}
