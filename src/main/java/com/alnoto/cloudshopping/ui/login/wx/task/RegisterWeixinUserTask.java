/*
 * Registers a WeChat user's account with a key on a background thread and logs any failure there.
 * On the UI thread it then shows a toast and maps the server code to a RegisterCallback method.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class RegisterWeixinUserTask extends BackgroundTask<Void, Void, Void> {
	
	private RegisterCallback callback;
	
	private String account;
	private String key;
	private CodeBean result;
	
	public RegisterWeixinUserTask(String account, String key,
			RegisterCallback callback) {
		this.key = key;
		this.account = account;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle args = new Bundle();
		args.putString("webTag", "Register");
		args.putString("action", "registerWeiXinuserInfo");
		args.putString("account", account);
		args.putString("key", key);
		result = HttpComm.requestStatus(args);
		// Both a missing response and a non-zero code are logged; code 0 is not.
		if(result == null || result.getCode() != 0) {
			ConfigStore.enqueueLog("registerWeiXinuserInfo", result);
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		if(callback != null) {
    		callback.onTaskStarted();
    	}
	}

	@Override
	protected void onPostExecute(Void v) {
		if(!isCancelled()) {
			if(callback != null) {
				if (result != null) {
					// Code 0 toasts that the code was sent and calls onSmsSent. Code 1 toasts a
					// send failure and calls onError(25). Code 4 toasts that the account is
					// already registered and should log in to bind, then calls onAccountExists.
					// Other codes call onError(0).
					switch (result.getCode()) {
					case 0:
						// The application context keeps the toast independent of any activity.
						AppUtils.showLongToast(GlobalApplication.getAppContext(), "发送验证码成功");
						callback.onSmsSent(1, result.getState(), result.getKey(), account);
						break;
					case 1:
						AppUtils.showLongToast(GlobalApplication.getAppContext(), "发送验证码失败");
						callback.onError(25);
						break;
					case 4:
						AppUtils.showLongToast(GlobalApplication.getAppContext(), "帐户已被注册,请输入密码登录并绑定账户");
						callback.onAccountExists(24, result.getState(), result.getKey());
						break;
					default:
						callback.onError(0);
						break;
					}
				} else {
					callback.onError(0);
				}
				// Runs after every branch, including a missing response.
				callback.onTaskFinished();
			}
		}
	}
}
