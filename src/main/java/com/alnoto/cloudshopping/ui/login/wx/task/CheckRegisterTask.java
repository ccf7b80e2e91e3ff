/*
 * Asks the server on a background thread whether a WeChat identity, given as openid and access
 * token, is registered. If it is, the task logs in and syncs the profile in the same background
 * pass, and onPostExecute routes the outcome to a CheckRegisterCallback.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class CheckRegisterTask extends BackgroundTask<Void, Void, Void> {
	
	/** 是否已注册Callback */
	private CheckRegisterCallback callback;
	
	/**
	 * Set only for code 0, by loginAndSync, and handed to onRegistered.
	 */
	private PersonalInfoBean personalInfo;
	private Context context;
	
	private String openId;
	private String accessToken;
	private String unionId;
	private CodeBean result;
	
	public CheckRegisterTask(Context context, String openId, String accessToken,
			CheckRegisterCallback callback) {
		this.context = context;
		this.openId = openId;
		this.accessToken = accessToken;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle args = new Bundle();
		args.putString("webTag", "Register");
		args.putString("action", "checkWeiXinuserRegsiter");
		args.putString("openid", openId);
		args.putString("accesstoken", accessToken);
		args.putString("unionID", unionId);
		result = HttpComm.requestStatus(args);
		if (result != null) {
			switch (result.getCode()) {
			case 0:
				// Logging in here, off the UI thread, means personalInfo is ready by the time
				// onPostExecute reads it.
				personalInfo = HttpComm.loginAndSync(context, result);
				break;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Code 0 calls onRegistered with task 1 and code 1 calls onNeedsBinding with task 23.
		// Other codes and no response are recorded and reported as onError(0).
		if (!isCancelled()) {
			if(callback != null) {
				if(this.result != null) {
					if (this.result.getCode() == 0) {
						callback.onRegistered(1, this.result.getCode(), this.result.getState(), personalInfo);
					} else if(1 == this.result.getCode()) {
						ConfigStore.enqueueLog("checkWeiXinuserRegsiter", this.result);
						callback.onNeedsBinding(23, this.result.getKey());
					} else {
						ConfigStore.enqueueLog("checkWeiXinuserRegsiter", this.result);
						callback.onError(0);
					}
				} else {
					ConfigStore.enqueueLog("checkWeiXinuserRegsiter", this.result);
					callback.onError(0);
				}
			}
		}
	}

}
