/*
 * Passes each new switch state straight to ImageLoaderHelper.setCacheEnabled, which turns image
 * caching on or off. The held activity is not used.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.OnSwitchStateListener;

class SettingSwitchListener implements OnSwitchStateListener {

	final SettingActivity activity;

	SettingSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchChanged(View v, boolean state) {
		ImageLoaderHelper.setCacheEnabled(state);
	}

}
