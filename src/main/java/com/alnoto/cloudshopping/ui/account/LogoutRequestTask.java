package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class LogoutRequestTask extends BackgroundTask<Void, Void, Void> {

	final SettingActivity activity;

	public LogoutRequestTask(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Sends the logout request with the saved VerifyCode as auth. If none is stored an empty
		// string is sent, and the response is ignored.
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		Bundle postBundle = new Bundle();
		postBundle.putString("webTag", "Register");
		postBundle.putString("action", "userLoginOut");
		postBundle.putString("auth", prefs.getString("VerifyCode", ""));
		HttpComm.requestStatus(postBundle);
		return null;
	}

}
