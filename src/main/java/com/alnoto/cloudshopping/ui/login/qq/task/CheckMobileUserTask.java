/*
 * Checks a QQ login against a mobile-registered account by sending both keys and the AES-encrypted
 * password. On a code of 0 it saves the login name, verify code, auth name and current time to
 * default shared preferences. The callback hears onCancel before the request. Unless the task was
 * cancelled, it then gets onSuccess with any response or onFailure, followed by onComplete.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.StringUtils;

public class CheckMobileUserTask extends BackgroundTask<Void, Void, Void> {
	
    CodeBean response;
	
	/**
     * 登录名
     */
	private String loginName;
	
    /**
     * 密码
     */
    String password;

	private String registerKey;
	private String mobileRegsnKey;
    
    CheckMobileCallback callback;
	
	public CheckMobileUserTask(String password, String registerKey, String mobileRegsnKey, String loginName, CheckMobileCallback callback) {
		this.loginName = loginName;
		this.password = password;
		this.registerKey = registerKey;
		this.mobileRegsnKey = mobileRegsnKey;
		this.callback = callback;
	}

	/** 
     * {@inheritDoc} 
     */	
	@Override
	protected Void doInBackground(Void... v) {
		Bundle params = new Bundle();
		params.putString("webTag", "Register"); 
		params.putString("action", "checkQQuserByMobiles");	
		params.putString("registerKey", registerKey);
			
		params.putString("mobileRegsnKey", mobileRegsnKey);	
		try {
			// Unlike BindQQAccountTask, the encrypted password is not URL-encoded here. If
			// encryption throws, no request is sent and response stays null, so onPostExecute
			// reports onFailure.
			params.putString("pwd", StringUtils.encryptAes(password, AppConfig.getPrimaryKey()));
		} catch (Exception e) {
			return null;
		}
		
		response = HttpComm.requestStatus(params);
		// Preferences come from the application instance, because this task is given no Context.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getInstance());
		if (response != null) {
			switch (response.getCode()) {
			case 0:
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("lastedLoginName", loginName);
				editor.putString("VerifyCode", response.getVerifyCode());
				editor.putString("keyauth", response.getAuthName());
				editor.putLong("currentTimeMillis", System.currentTimeMillis());
				editor.commit();
				break;
			}
		}
		
		return null;
	}

	/** 
     * {@inheritDoc} 
     */
	@Override
    protected void onPreExecute() {
    	if (callback != null) {
    		callback.onCancel();
    	}
	    super.onPreExecute();	    
	}

	/** 
     * {@inheritDoc} 
     */
    @Override
    protected void onPostExecute(Void result) {
    	// super.onPostExecute runs only when the task was not cancelled, and only after the
    	// callbacks.
    	if (!isCancelled()) {
        	if (callback != null) {
        		// Any code reaches onSuccess, so the callback must check it; only code 0 saved
        		// credentials.
        		if (response != null) { 
        			callback.onSuccess(response);
        		} else {
        			callback.onFailure();
        		}
        		callback.onComplete();
        	}
	    	super.onPostExecute(result);
    	}
    }
}
