/*
 * Receives OrderConfirmDialog's confirm or cancel choice, each after dismissal.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.app.Dialog;

public interface OrderConfirmListener {
	void onConfirm(Dialog dialog);
	void onCancel();
}
