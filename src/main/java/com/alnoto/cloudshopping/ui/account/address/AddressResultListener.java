/*
 * Reports a saved address, or the id of a removed contact, back to whoever opened the form.
 */
package com.alnoto.cloudshopping.ui.account.address;

import com.alnoto.cloudshopping.object.Address;

public interface AddressResultListener {
	public void onAddressSaved(Address address);

	public void onAddressRemoved(int contactId);
}
