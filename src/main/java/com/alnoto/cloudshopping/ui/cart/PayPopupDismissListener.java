/*
 * Clears PayActivity's popupWindow field when the popup is dismissed, so the field never refers to
 * a closed popup.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.widget.PopupWindow;

class PayPopupDismissListener implements PopupWindow.OnDismissListener {

	final PayActivity activity;

	PayPopupDismissListener(PayActivity payActivity) {
		activity = payActivity;
	}

	@Override
	public void onDismiss() {
		activity.popupWindow = null;

	}

}
