/*
 * Handles the dismiss button of the GPS tip dialog by storing map_gps_tips as false, which stops
 * showNetworkTips from showing that tip, then closes the dialog.
 */
package com.alnoto.cloudshopping.util;

import android.content.SharedPreferences;
import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class GpsTipDismissListener implements View.OnClickListener {
	private final SharedPreferences mPreferences;
	private final GlobalDialog mDialog;

	GpsTipDismissListener(SharedPreferences mPreferences, GlobalDialog mDialog) {
		this.mPreferences = mPreferences;
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean("map_gps_tips", false);
		// commit() writes synchronously, so the flag is stored before the dialog closes.
		editor.commit();
		mDialog.dismiss();
	}
}
