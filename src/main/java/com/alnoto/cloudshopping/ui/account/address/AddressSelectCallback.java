/*
 * Receives the address picked in an AreaSelectDialog, makes it the fragment's editedAddress,
 * refills the form from it and makes the detail field focusable. Through the weak reference,
 * results that arrive after the fragment is collected or detached are dropped.
 */
package com.alnoto.cloudshopping.ui.account.address;

import com.alnoto.cloudshopping.object.Address;

import java.lang.ref.WeakReference;

class AddressSelectCallback implements AreaSelectListener {

	final WeakReference<AddressEditFragment> fragmentRef;

	public AddressSelectCallback(AddressEditFragment fragment) {
		this.fragmentRef = new WeakReference<AddressEditFragment>(fragment);
	}

	@Override
	public void onAreaSelected(int type, Address address) {
		if (fragmentRef.get() != null
				&& fragmentRef.get().getActivity() != null) {

			fragmentRef.get().editedAddress = address;
			fragmentRef.get().fillForm(address);
			fragmentRef.get().addressEdit.setFocusableInTouchMode(true);
			fragmentRef.get().addressEdit.setFocusable(true);
		}
	}
}
