/*
 * Registers a QQ user with an account name and bind key, and the server then sends a verification
 * code. Failed or missing responses are queued to ConfigStore's log in the background. On the main
 * thread, the code picks the toast and the callback, and onComplete follows unless the task was
 * cancelled.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class RegisterQQUserInfoTask extends BackgroundTask<Void, Void, Void> {
	
	/**
     * 登录名
     */
	private String account;
	
    /**
     * BindKey
     */
    private String key;

	private RegisterQQUserInfoCallback callback;

	private CodeBean response;
	
	
	public RegisterQQUserInfoTask(String account, String key, RegisterQQUserInfoCallback callback) {
		this.key = key;
		this.account = account;
		this.callback = callback;
	}

	/** 
     * {@inheritDoc} 
     */	
	@Override
	protected Void doInBackground(Void... v) {
		Bundle params = new Bundle();
		params.putString("webTag", "Register"); 
		params.putString("action", "registerQQuserInfo");			
		params.putString("account", account);
		params.putString("key", key);		
		response = HttpComm.requestStatus(params);

		// Codes 1 and 4 are logged here too, even though onPostExecute treats 4 as an existing
		// account.
		if (response == null || response.getCode() != 0) {
			ConfigStore.enqueueLog("registerQQuserInfo", response);
		}
		return null;
	}
	
	/** 
     * {@inheritDoc} 
     */
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart();
		}
	}

	/** 
     * {@inheritDoc} 
     */
    @Override
    protected void onPostExecute(Void result) {
    	if (!isCancelled() && callback != null) {
    		if (response != null) {
    			// The status argument differs per branch: 1 on success, 25 on send failure, 24
    			// when the account exists, and 0 when no response came back. Any other code gets
    			// no toast and no outcome callback, only onComplete.
    			switch (response.getCode()) { 
    			case 0:// 成功发送验证码
					AppUtils.showLongToast(GlobalApplication.getAppContext(), "发送验证码成功");
    				callback.onSuccess(1, response.getState(), response.getKey());
    				break;
				case 1:
					AppUtils.showLongToast(GlobalApplication.getAppContext(), "发送验证码失败");
					callback.onFailure(25);
					break;
				case 4:
					AppUtils.showLongToast(GlobalApplication.getAppContext(), "帐户已被注册,请输入密码登录并绑定账户");
					callback.onAccountExists(24, response.getState(), response.getKey());
					break;
   			}
    		} else {
    			callback.onFailure(0);
    		}
    		callback.onComplete();
    	}
    }
}
