/*
 * Sends a userLoginOut request under the Register webTag with the stored auth code, off the UI
 * thread. The response from HttpComm.requestStatus is ignored.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class LogoutRequestTask extends BackgroundTask<Void, Void, Void> {

	final SettingActivity activity;
	// read when the task is made: logout() blanks the stored code before the request runs
	private final String auth;

	public LogoutRequestTask(SettingActivity activity){
		this.activity = activity;
		// A missing VerifyCode preference gives an empty auth string, which is still sent.
		this.auth = PreferenceManager.getDefaultSharedPreferences(activity).getString("VerifyCode", "");
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle postBundle = new Bundle();
		postBundle.putString("webTag", "Register");
		postBundle.putString("action", "userLoginOut");
		postBundle.putString("auth", auth);
		HttpComm.requestStatus(postBundle);
		return null;
	}

}
