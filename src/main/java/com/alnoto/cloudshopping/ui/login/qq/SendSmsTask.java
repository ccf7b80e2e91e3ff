/*
 * Asks the server to send a new verification SMS. Back on the main thread, it restarts the
 * fragment's countdown on a code of 0, or otherwise re-enables the resend button.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

/**
 * Requests a new SMS for the number the verify page was opened with (its "tel" argument).
 */
public class SendSmsTask extends BackgroundTask<Void, Void, Void> {
	
	final BindingVerifyFragment fragment;
	
    /**
     * 返回信息
     */
    public CodeBean response;
	
	public SendSmsTask(BindingVerifyFragment fragment) {
		this.fragment = fragment;
	}
	
	/** 
     * {@inheritDoc} 
     */	
	@Override
	protected Void doInBackground(Void... v) {
		Bundle params = new Bundle();
		params.putString("webTag", "Register"); 
		params.putString("action", "sendSMS");			
		// Reads the fragment's tel directly from the background thread; onCreate set it before any
		// resend click could happen.
		params.putString("mobile", fragment.tel);
		response = HttpComm.requestStatus(params);
		
		return null;
	}

	/** 
     * {@inheritDoc} 
     */
    @Override
    protected void onPostExecute(Void result) {
    	if (!isCancelled()) {
    		// Cleared first, so the next resend click can start a fresh task.
    		fragment.smsTask = null;
    		fragment.dismissAllDialogs();
    		if (response != null && response.getCode() == 0) {
    			fragment.registerCountdownHandler();
    		} else {
    			fragment.resendButton.setEnabled(true);
    		}
    	}
    }
}
