/*
 * Handles ContactDeleteTask progress for an AddressEditFragment held weakly, showing a processing
 * dialog on start and reading the "result" and "id" bundle entries on success. A CodeBean with
 * code 0 counts as deleted, which notifies the fragment's listener and goes back. Anything else,
 * including a null bundle or onError, shows the save-failed toast. onFinished dismisses the
 * fragment's dialogs and clears its saveTask field.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

class DeleteCallback implements OrderPaperListener {

	final WeakReference<AddressEditFragment> fragmentRef;

	public DeleteCallback(AddressEditFragment fragment) {
		this.fragmentRef = new WeakReference<AddressEditFragment>(fragment);
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onStart2() {
		if (fragmentRef != null && fragmentRef.get().getActivity() != null) {
			fragmentRef
					.get()
					.showMessageDialog(
							fragmentRef.get().getString(
									R.string.dialog_processing));
		}
	}

	@Override
	public void onSuccess(Bundle data) {
		if (fragmentRef != null && fragmentRef.get().getActivity() != null) {
			if (data != null) {
				Serializable bean = data.getSerializable("result");
				int contactId = data.getInt("id");

				// instanceof is false for null, so a missing or non-CodeBean result falls through
				// to the failure toast.
				if (bean != null && bean instanceof CodeBean
						&& 0 == ((CodeBean) bean).getCode()) {

					// A non-positive id (getInt gives 0 when the key is absent) skips the listener
					// but still leaves the screen.
					if (contactId > 0) {
						fragmentRef.get().listener
								.onAddressRemoved(contactId);
					}
					fragmentRef.get().getActivity().onBackPressed();
				} else {
					AppUtils.showLongToast(fragmentRef.get().getActivity(),
							fragmentRef.get().getString(R.string.address_save_failed));
				}
			} else {
				AppUtils.showLongToast(fragmentRef.get().getActivity(),
						fragmentRef.get().getString(R.string.address_save_failed));
			}
		}
	}

	@Override
	public void onError(Bundle data) {
		if (fragmentRef != null && fragmentRef.get().getActivity() != null) {
			AppUtils.showLongToast(fragmentRef.get().getActivity(),
					fragmentRef.get().getString(R.string.address_save_failed));
		}
	}

	@Override
	public void onFinished() {
		if (fragmentRef != null && fragmentRef.get().getActivity() != null) {
			fragmentRef.get().dismissAllDialogs();
			fragmentRef.get().saveTask = null;
		}
	}

}
