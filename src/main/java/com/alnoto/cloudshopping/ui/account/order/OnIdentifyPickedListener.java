/*
 * Receives the chosen photo's file path and the sort ID from IdentifySelectDialog.
 */
package com.alnoto.cloudshopping.ui.account.order;

public interface OnIdentifyPickedListener {
	void onIdentifyPicked(String filepath, int id);
}
