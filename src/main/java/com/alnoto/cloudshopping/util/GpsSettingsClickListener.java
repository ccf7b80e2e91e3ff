/*
 * Handles the retry button of the GPS tip dialog by opening the system location settings screen
 * and then closing the dialog.
 */
package com.alnoto.cloudshopping.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class GpsSettingsClickListener implements View.OnClickListener {
	private final Context context;
	private final GlobalDialog mDialog;

	GpsSettingsClickListener(Context context, GlobalDialog mDialog) {
		this.context = context;
		this.mDialog = mDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// The context must be an Activity. If the cast or the launch throws, the error is
			// ignored and the dialog is still dismissed.
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			((Activity) context).startActivityForResult(intent, 0);
		} catch (Exception e) {
		}
		mDialog.dismiss();
	}
}
