/*
 * Handles the button labelled cancel in the delete confirmation dialog, which is the dialog's
 * positive button: it closes the dialog and deletes nothing.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissClickListener implements View.OnClickListener {

	final AddressEditFragment fragment;
	private final GlobalDialog dialog;

	DismissClickListener(AddressEditFragment fragment, GlobalDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
