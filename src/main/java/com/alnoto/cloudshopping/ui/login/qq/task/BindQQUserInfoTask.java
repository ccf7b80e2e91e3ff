/*
 * Sends the QQ bind key to the server. When the code is 0, it stores the returned verify code,
 * auth name and current time in default shared preferences. The callback hears onCancel before the
 * request, then onSuccess or onFailure, then onComplete.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class BindQQUserInfoTask extends BackgroundTask<Void, Void, Void> {
	
    /**
     * Context
     */
	private Context context;
	
    /**
     * BindKey
     */
    private String key;

	private BindQQUserInfoCallback callback;
	
	private CodeBean response;
	
	public BindQQUserInfoTask(Context context, String key, BindQQUserInfoCallback callback) {
		this.context = context;
		this.key = key;
		this.callback = callback;
	}

	/** 
     * {@inheritDoc} 
     */	
	@Override
	protected Void doInBackground(Void... v) {
		Bundle params = new Bundle();
		params.putString("webTag", "Register"); 
		params.putString("action", "bindQQuserInfo");	
		params.putString("key", key);		
		response = HttpComm.requestStatus(params);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (response != null) {
			switch (response.getCode()) { 
			case 0:
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("VerifyCode", response.getVerifyCode());
				editor.putString("keyauth", response.getAuthName());
				editor.putLong("currentTimeMillis", System.currentTimeMillis());
				// commit blocks until the values are written; this runs on the background thread,
				// so the main thread is not held.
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
			// onCancel is the only hook this task calls before the request starts.
			callback.onCancel();
		}
	}

	/** 
     * {@inheritDoc} 
     */
    @Override
    protected void onPostExecute(Void result) {
    	if (!isCancelled() && callback != null) {
    		// A response with a non-zero code is reported as onFailure(0), the same as no response
    		// at all.
    		if (response != null && response.getCode() == 0) {
    			callback.onSuccess(26, response.getCode());
    		} else {
    			callback.onFailure(0);
    		}
    		callback.onComplete();
    	}
    }
}
