/*
 * Whenever the edit-cart dialog is dismissed, passes that dialog's result to the adapter's
 * refreshItem, reaching the adapter through the owning CartItemClickListener.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.view.EditCartDialog;

class EditCartDismissListener implements DialogInterface.OnDismissListener {

	private final EditCartDialog dialog;
	final CartItemClickListener owner;

	EditCartDismissListener(CartItemClickListener caItemClickListener,
                                       EditCartDialog dia) {
		owner = caItemClickListener;
		dialog = dia;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		owner.adapter.refreshItem(dialog.getResult());

	}

}
