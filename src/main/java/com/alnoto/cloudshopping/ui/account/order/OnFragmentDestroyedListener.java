/*
 * Callback that IdentifyUploadFragment calls from onDestroy after cancelling item tasks.
 */
package com.alnoto.cloudshopping.ui.account.order;

public interface OnFragmentDestroyedListener {
	void onFragmentDestroyed();
}
