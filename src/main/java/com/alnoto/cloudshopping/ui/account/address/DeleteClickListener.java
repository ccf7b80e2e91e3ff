/*
 * Confirm button of the delete dialog. It starts a ContactDeleteTask with a DeleteCallback for the
 * original address's contact id, stores the task in the fragment so that onDestroy can cancel it,
 * then closes the dialog.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.task.ContactDeleteTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class DeleteClickListener implements View.OnClickListener {

	final AddressEditFragment fragment;
	private final GlobalDialog dialog;

	DeleteClickListener(AddressEditFragment fragment, GlobalDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		fragment.deleteTask = new ContactDeleteTask(
				fragment.originalAddress.getContactID(), new DeleteCallback(
						fragment));

		fragment.deleteTask.execute();
		dialog.dismiss();
	}
}
