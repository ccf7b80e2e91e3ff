/*
 * Binds the QQ login to an existing account by sending the bind key and the encrypted, URL-encoded
 * password. On a code of 0 it logs in and syncs to obtain member info. Results reach the callback
 * on the main thread unless the task was cancelled.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.StringUtils;

import java.net.URLEncoder;

public class BindQQAccountTask extends BackgroundTask<Void, Void, Void> {
	
	private Context context;
	
	/**
     * 登录名
     */
    private String loginName;

    /**
     * 密码
     */
    private String password;
    
    private String key;

    /**
     * 返回信息
     */
    public CodeBean response;
    
    /**
     * 会员信息
     */
    PersonalInfoBean info;
    
    private BindQQAccountCallback callback;	
	
	public BindQQAccountTask(Context context, String password, String key, String loginName, BindQQAccountCallback callback) {
		this.context = context;
		this.loginName = loginName;
		this.password = password;
		this.key = key;
		this.callback = callback;
	}

	/** 
     * {@inheritDoc} 
     */	
	@Override
	protected Void doInBackground(Void... v) {	
		String param = "";
		try {
			// Encrypts with AES using AppConfig's primary key, then URL-encodes as UTF-8. If
			// either step throws, the exception is dropped and the request still goes out with
			// param unchanged.
			param = URLEncoder.encode(StringUtils.encryptAes(password, AppConfig.getPrimaryKey()), "UTF-8");
		} catch (Exception e) {
		}
		Bundle params = new Bundle();
		params.putString("webTag", "Register"); 
		params.putString("action", "bindQQuserAccount");
		params.putString("key", key);	
		params.putString("pwd", param);
		response = HttpComm.requestStatus(params);
		
		if (response != null) {
			switch (response.getCode()) {
			case 0:
				// info is filled only here, so onSuccess receives null info for any other code.
				info = HttpComm.loginAndSync(context, loginName, response);
				break;
			}
		}
		return null;
	}

	/** 
     * {@inheritDoc} 
     */
    @Override
    protected void onPostExecute(Void result) {
    	if (!isCancelled() && callback != null) {
    		if (response != null) {
    			callback.onSuccess(response, info);
    		} else {
    			callback.onFailure(0);
    		}
    		// onComplete follows either branch, but none of these calls run when the task is
    		// cancelled or has no callback.
    		callback.onComplete();
    	}
    }
}
