/*
 * Opens the address editor for one address when its list image is tapped, putting the editor over
 * the address list instead of replacing it. The click is handled only when the view's context is a
 * BaseFragmentActivity. The list fragment is hidden first, and the transaction goes on the back
 * stack so Back returns to the list. The commit goes through the activity's commitOrDefer.
 */
package com.alnoto.cloudshopping.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.ui.account.address.AddressEditFragment;
import com.alnoto.cloudshopping.ui.account.address.AddressFragment;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

class AddressEditClickListener implements View.OnClickListener {
	Address address;

	/**
	 * 地址列表Button监听构造函数
	 * 
	 * @param address
	 *            地址
	 */
	public AddressEditClickListener(Address address) {
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_goods_item:
			if (v.getContext() instanceof BaseFragmentActivity) {
				FragmentManager fm = ((BaseFragmentActivity) v.getContext()).getSupportFragmentManager();
				AddressFragment af = (AddressFragment) fm.findFragmentByTag("AddressFragment");
				FragmentTransaction ft = fm.beginTransaction();
				// When no fragment is tagged "AddressFragment", nothing is hidden and null is
				// passed as the third argument to newInstance.
				if (af != null && af instanceof AddressFragment) {
					ft.hide(af);
				}
				ft.add(android.R.id.content, AddressEditFragment.newInstance(address, false, af), "AddressEditFragment").addToBackStack(null);
				((BaseFragmentActivity) v.getContext()).commitOrDefer(ft);
			}
			break;
		}
	}
}
