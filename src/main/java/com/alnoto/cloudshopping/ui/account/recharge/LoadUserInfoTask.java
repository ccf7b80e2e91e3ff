/*
 * Fetches the logged-in user's profile using the stored VerifyCode preference. When the server
 * answers with code 0, the profile is stored in AccountActivity's shared userInfo and the recharge
 * balance is redrawn. A null or empty reply leaves userInfo unchanged, so the balance keeps its
 * previous value.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.BeanParser;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

class LoadUserInfoTask extends BackgroundTask<Void, Void, Void> {
	final RechargeActivity activity;

	LoadUserInfoTask(RechargeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Is filled by the background step and read by onPostExecute; it stays null if the request
	 * returned nothing.
	 */
	private PersonalInfoBean userInfo;

	@Override
	protected Void doInBackground(Void... params) {
		Bundle url = ApiParams
				.getUserLoginInfoParams(PreferenceManager
						.getDefaultSharedPreferences(activity).getString(
								"VerifyCode", ""));
		String resultJson = HttpComm.doGet(url);
		// Parsing is skipped for a null or empty reply.
		if (resultJson != null && !"".equals(resultJson)) {
			userInfo = BeanParser.parsePersonalInfo(resultJson);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (userInfo != null) {
			switch (userInfo.getCode()) {
			case 0:
				AccountActivity.userInfo = userInfo;
				activity.updateBalance();
				break;
			default:
				Toast.makeText(activity, "",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

}
