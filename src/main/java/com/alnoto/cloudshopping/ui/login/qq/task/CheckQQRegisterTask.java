/*
 * Asks the server whether a QQ openid and access token belong to a registered account. Code 0
 * means the account is bound: the task logs in and syncs in the background, then reports
 * onRegistered with the member info and the response state. Code 1 reports onRegisterRequired with
 * the server's key. Code 1, other codes and a missing response are queued to ConfigStore's log.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class CheckQQRegisterTask extends BackgroundTask<Void, Void, Void> {
		
	private Context context;
	
    /**
     * 返回信息
     */
    private CodeBean response;
    
    private PersonalInfoBean info;
    private String accessToken;
	private String openid;
	private CheckQQRegisterCallback callback;
	
	public CheckQQRegisterTask(Context context, String openid, String accessToken, CheckQQRegisterCallback callback) {
		this.context = context;
		this.openid = openid;
		this.accessToken = accessToken;
		this.callback = callback;
	}

	/** 
     * {@inheritDoc} 
     */	
	@Override
	protected Void doInBackground(Void... v) {
		Bundle params = new Bundle();
		params.putString("webTag", "Register"); 
		params.putString("action", "checkQQuserRegsiter");	
		params.putString("openid", openid);
		params.putString("accesstoken", accessToken);
		response = HttpComm.requestStatus(params);
		
		if (response != null) {
			switch (response.getCode()) {
			case 0:
				info = HttpComm.loginAndSync(context, response);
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
    			if (response.getCode() == 0) { // Already binded
    				callback.onRegistered(1, response.getCode(), response.getState(), info);
    			} else if (1 == response.getCode()) {
					/**
					 * 新QQ帐号登入 需要注册
					 */
					ConfigStore.enqueueLog("checkQQuserRegsiter",response);
    			    callback.onRegisterRequired(23, response.getKey());
    			} else {
					ConfigStore.enqueueLog("checkQQuserRegsiter",response);
				}
			} else {
				// In this branch the log receives a null response.
				ConfigStore.enqueueLog("checkQQuserRegsiter",response);
				callback.onFailure(0);
			}
    		// Runs after every branch unless the task was cancelled, so cleanup belongs in
    		// onComplete.
    		callback.onComplete();
    	}
    }
}
