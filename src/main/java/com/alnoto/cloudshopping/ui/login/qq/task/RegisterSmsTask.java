/*
 * Submits the SMS code (sn) and the mobile number to the server, and reports the raw response
 * through RegisterCallback.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class RegisterSmsTask extends BackgroundTask<Void, Void, Void> {
	
    /**
     * 返回信息
     */
    private CodeBean response;
	
	private RegisterCallback callback;
	
	private String sn;
	private String mobile;
	
	public RegisterSmsTask(Context context, String sn, String mobile, RegisterCallback callback) {
		this.sn = sn;
		this.mobile = mobile;
		this.callback = callback;
	}

	/** 
     * {@inheritDoc} 
     */	
	@Override
	protected Void doInBackground(Void... v) {
		Bundle params = new Bundle();
		params.putString("webTag", "Register"); 
		params.putString("action", "mobileRegsn");	
		params.putString("sn", sn);	
		params.putString("mobile", mobile);		
		response = HttpComm.requestStatus(params);
		
		return null;
	}
	
	/** 
     * {@inheritDoc} 
     */
	@Override
	protected void onPreExecute() {
		// Called before the request starts, so a caller can show progress; BindingVerifyCallback
		// shows its submit dialog here.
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
    			// Every non-null response counts as success whatever its code. The receiver
    			// interprets the code, as BindingVerifyFragment.handleCodeResult does for codes 0,
    			// 1 and 7.
    			callback.onSuccess(response);
    		} else {
    			// Status 0 here means no response came back; BindingVerifyCallback shows its
    			// server-error toast only for this status.
    			callback.onFailure(0);
    		}
    		callback.onComplete();
    	}
    }
}
