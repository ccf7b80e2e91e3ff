/*
 * Handles SaveAddressTask progress for an AddressEditFragment held weakly, showing a processing
 * dialog on start and then a result toast. A CodeBean with code 0 is a success, and its state is
 * read as the saved contact id. A success notifies the listener with the address and goes back.
 * onFinished dismisses the dialogs and clears the fragment's saveTask, so the next submit starts
 * fresh.
 */
package com.alnoto.cloudshopping.ui.account.address;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.SaveAddressListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.Address;

import java.lang.ref.WeakReference;

class SaveCallback implements SaveAddressListener {

	final WeakReference<AddressEditFragment> fragmentRef;

	public SaveCallback(AddressEditFragment fragment) {
		this.fragmentRef = new WeakReference<AddressEditFragment>(fragment);
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onStart() {

		if (fragmentRef != null && fragmentRef.get().getActivity() != null) {
			fragmentRef
					.get()
					.showMessageDialog(
							fragmentRef.get().getString(
									R.string.dialog_processing));
		}
	}

	@Override
	public void onSaved(CodeBean bean, Address address) {
		if (fragmentRef != null) {
			if (bean != null && 0 == bean.getCode()) {
				// A state above 1 becomes the contact id: state 57 sets id 57. State 0 keeps the
				// address as it is. State 1 or any negative state counts as no result and shows
				// the failure toast.
				if (bean.getState() > 1) {
					address.setContactID(bean.getState());

				} else if (bean.getState() != 0) {
					onNoResult();
					return;
				}

				if (fragmentRef.get().getActivity() != null) {
					AppUtils.showLongToast(fragmentRef.get().getActivity(),
							fragmentRef.get().getString(R.string.address_save_success));
					if (fragmentRef.get().listener != null) {
						fragmentRef.get().listener.onAddressSaved(address);
					}
					fragmentRef.get().getActivity().onBackPressed();
				}
			} else {
				if (fragmentRef.get().getActivity() != null) {
					AppUtils.showLongToast(fragmentRef.get().getActivity(),
							fragmentRef.get().getString(R.string.address_save_failed));
				}
			}
		}
	}

	@Override
	public void onNoResult() {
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
