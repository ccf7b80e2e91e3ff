/*
 * Mirrors the default-address switch into editedAddress, setting contactDefault to 1 when checked
 * and 0 when not. It is registered only when the switch is shown.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.view.OnSwitchStateListener;

class DefaultSwitchListener implements OnSwitchStateListener {

	final AddressEditFragment fragment;

	DefaultSwitchListener(AddressEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSwitchChanged(View v, boolean checked) {

		if (fragment.editedAddress != null) {
			fragment.editedAddress.setContactDefault(checked ? 1 : 0);
		}
	}

}
