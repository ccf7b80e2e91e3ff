/*
 * Retry-button handler for the Wifi tip dialog built in ConnectionUtils.showNetworkTips. It tries
 * to open the settings screen and then closes the dialog whether or not that worked.
 */
package com.alnoto.cloudshopping.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

/**
 * It brings up an Intent to let the user modify settings for Wifi.
 */
class WifiSettingsClickListener implements View.OnClickListener {
	private final Context context;
	private final GlobalDialog mDialog;

	WifiSettingsClickListener(Context context, GlobalDialog mDialog) {
		this.context = context;
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// The context must be an Activity. A failed cast or launch is ignored and the dialog
			// is dismissed anyway. The screen is started with request code 0.
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			((Activity)context).startActivityForResult(intent, 0);
		} catch (Exception e) {
		}
		mDialog.dismiss();
	}
}
