/*
 * Opens the activity's search panel when the watched view gains focus; losing focus changes
 * nothing.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;

class MapFocusListener implements View.OnFocusChangeListener {
	
	final MapNearlyActivity activity;

	MapFocusListener(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.showSearchPanel();
		}
	}

}
