/*
 * Callback through which AddressFragment returns a picked address, or its final list and whether
 * that list was loaded.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.object.Address;

import java.util.List;

public interface AddressSelectListener {
    void onAddressSelected(View view, Address address);

    void onAddressesChanged(boolean isLoaded, List<Address> list);
}
