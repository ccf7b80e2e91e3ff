/*
 * Dismisses the call dialog, then starts an ACTION_CALL intent whose URI is parsed from the
 * service_phone string resource.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.CallDialog;

class CallClickListener implements View.OnClickListener {

	final SettingActivity activity;
	private final CallDialog dialog;

	CallClickListener(SettingActivity activity, CallDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(activity
				.getString(R.string.service_phone)));
		activity.startActivity(intent);
	}

}
