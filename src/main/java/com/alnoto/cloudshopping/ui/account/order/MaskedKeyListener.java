/*
 * Clears the whole identity field of OrderConfirmFragment when Delete is pressed while its text
 * contains "*". Returning false leaves the key to normal handling afterwards.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.KeyEvent;
import android.view.View;

class MaskedKeyListener implements View.OnKeyListener {
	final OrderConfirmFragment owner;

	MaskedKeyListener(OrderConfirmFragment stepThreeView) {
		this.owner = stepThreeView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			String content = owner.identityEdit.getText().toString();
			if (content != null && content.indexOf("*") >= 0) {
				owner.identityEdit.setText("");
			}
		}
		return false;
	}
}
