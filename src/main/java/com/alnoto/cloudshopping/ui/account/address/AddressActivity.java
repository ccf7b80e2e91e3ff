/*
 * Hosts the address screen. On creation it makes the window background transparent and registers
 * itself with GlobalApplication. It then puts an AddressFragment into the content area through a
 * back-stack transaction committed with commitOrDefer. Back presses pop that back stack while it
 * holds more than one entry, and finish the activity otherwise.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

public class AddressActivity extends BaseFragmentActivity {

	@Override
	public String getLogTag() {
		return "OrderConfirmActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// Registers this activity with GlobalApplication under the string that getLogTag returns.
		GlobalApplication.putActivity(getLogTag(), this);

		FragmentManager fm = getSupportFragmentManager();
		// A fragment already registered under this tag is reused, not built anew, and is added
		// only if it is not attached yet.
		Fragment fragment = fm.findFragmentByTag("AddressFragment");
		if (fragment != null) {
			if (!fragment.isAdded()) {
				FragmentTransaction ft = fm
						.beginTransaction()
						.add(android.R.id.content, fragment,
								"AddressFragment").addToBackStack(null);
				commitOrDefer(ft);
			}
		} else {
			FragmentTransaction ft = fm
					.beginTransaction()
					.add(android.R.id.content,
							AddressFragment.newInstance(null, 0, null),
							"AddressFragment").addToBackStack(null);
			commitOrDefer(ft);
		}
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void onBackPressed() {
		if (getSupportFragmentManager() != null
				&& getSupportFragmentManager().getBackStackEntryCount() > 1) {
			// With only the first entry left, popping would remove the AddressFragment and leave
			// the content area empty, so the activity finishes instead.
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}
}
