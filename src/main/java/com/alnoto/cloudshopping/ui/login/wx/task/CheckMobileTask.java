/*
 * Checks a WeChat user by phone on a background thread, sending the registration key, the SMS
 * verification key and the AES-encrypted password. On code 0 it saves the login name, verify code,
 * auth name and current time to the default shared preferences before the callback runs.
 * onPreExecute reports the start; onPostExecute reports a result or an error and then the finish.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.StringUtils;

public class CheckMobileTask extends BackgroundTask<Void, Void, Void> {
	
	private String loginName;
	String password;
	CodeBean result;
	
	private String registerKey;
	private String mobileRegsnKey;
	
	CheckMobileCallback callback;
	
	public CheckMobileTask(String password, String registerKey, String mobileRegsnKey,
			String loginName, CheckMobileCallback callback) {
		this.loginName = loginName;
		this.password = password;
		this.registerKey = registerKey;
		this.mobileRegsnKey = mobileRegsnKey;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle args = new Bundle();
		args.putString("webTag", "Register");
		args.putString("action", "checkWeiXinuserByMobile");
		args.putString("registerKey", registerKey);
		args.putString("mobileRegsnKey", mobileRegsnKey);
		// 传递的密码加密处理
		try {
			// Unlike in BindWeixinAccountTask, the encrypted password is not URL-encoded. If
			// encryption throws, no request is made and the callback gets onError.
			args.putString("pwd", StringUtils.encryptAes(password, AppConfig.getPrimaryKey()));
		} catch (Exception e) {
			return null;
		}
		result = HttpComm.requestStatus(args);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getInstance());
		if (result != null) {
			switch (result.getCode()) {
			case 0:
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("lastedLoginName", loginName);
				editor.putString("VerifyCode", result.getVerifyCode());
				editor.putString("keyauth", result.getAuthName());
				editor.putLong("currentTimeMillis", System.currentTimeMillis());
				// commit writes synchronously, and this runs on the background thread.
				editor.commit();
				break;
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		if(callback != null) {
			callback.onTaskStarted();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void v) {
		if (!isCancelled()) {
			if(callback != null) {
				// Every code goes to onResult; only a missing response gives onError.
				if (result != null) {
					callback.onResult(result);
				} else {
					callback.onError();
				}
				callback.onTaskFinished();
			}
			super.onPostExecute(v);
		}
	}
}
