/*
 * Contract for a component that swaps the displayed fragment, optionally recording the change on
 * the back stack.
 */
package com.alnoto.cloudshopping.ui.base;

import android.support.v4.app.Fragment;

public interface FragmentSwitcher {
	public void switchFragment(Fragment fragment);
	public void switchFragment(Fragment fragment, boolean addToBackStack);
}
