/*
 * Dismiss-button handler for the Wifi tip dialog. After it runs, showNetworkTips finds
 * map_wifi_tips false and no longer opens that dialog.
 */
package com.alnoto.cloudshopping.util;

import android.content.SharedPreferences;
import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

/**
 * Turns off the Wifi tip and dismisses the dialog.
 */
class WifiTipDismissListener implements View.OnClickListener {
	private final SharedPreferences mPreferences;
	private final GlobalDialog mDialog;

	WifiTipDismissListener(SharedPreferences mPreferences, GlobalDialog mDialog) {
		this.mPreferences = mPreferences;
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = mPreferences.edit();
		// The key must match the one read in showNetworkTips. commit() stores it synchronously
		// before the dialog closes.
		editor.putBoolean("map_wifi_tips", false);
		editor.commit();
		mDialog.dismiss();
	}
}
