/*
 * Binds a WeChat registration key to an existing account on a background thread by sending the
 * AES-encrypted, URL-encoded password. On success it logs the user in and syncs the profile in the
 * same background pass, and then hands the result to a WxLoginView on the UI thread.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.StringUtils;

import java.net.URLEncoder;

public class BindWeixinAccountTask extends BackgroundTask<Void, Void, Void> {
	
	private String account;
	private String password;
	private String key;
	public CodeBean result;
	
	PersonalInfoBean personalInfo;
	
	private WxLoginView callback;
	private Context context;
	
	public BindWeixinAccountTask(Context context, String password, String key,
			String account, WxLoginView callback) {
		this.context = context;
		this.account = account;
		this.password = password;
		this.key = key;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String enPwd = "";
		try {
			// If encryption or encoding throws, enPwd keeps its initial value and the request is
			// still sent.
			enPwd = URLEncoder.encode(StringUtils.encryptAes(password, AppConfig.getPrimaryKey()), "UTF-8");
		} catch (Exception e) {
			
		}
		
		Bundle args = new Bundle();
		args.putString("webTag", "Register");
		args.putString("action", "bindWeiXinuserAccount");
		args.putString("key", key);
		args.putString("pwd", enPwd);
		result = HttpComm.requestStatus(args);
		if (result != null) {
			switch (result.getCode()) {
			case 0:
				// Only code 0 produces personalInfo; for other codes it stays null.
				personalInfo = HttpComm.loginAndSync(context, account, result);
				break;
			default:
				break;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		if(!isCancelled()) {
			if(callback != null) {
				// Every returned code reaches onLoginSuccess, so the view must check it; only a
				// missing response reports showError(0). hideProgress runs in both cases.
				if (result != null) {
					callback.onLoginSuccess(result, personalInfo);
				} else {
					callback.showError(0);
				}
				callback.hideProgress();
			}
		}
	}
}
