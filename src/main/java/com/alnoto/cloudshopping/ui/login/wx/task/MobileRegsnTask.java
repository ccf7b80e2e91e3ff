/*
 * Sends the entered SMS code and the phone number to the server for checking on a background
 * thread. It reports through MobileRegsnCallback: start first, then result or error, then finish.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class MobileRegsnTask extends BackgroundTask<Void, Void, Void> {
	
	private MobileRegsnCallback callback;
	
	private String sn;
	private String mobile;
	private CodeBean result;
	
	public MobileRegsnTask(Context context, String sn, String mobile,
			MobileRegsnCallback callback) {
		this.sn = sn;
		this.mobile = mobile;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle args = new Bundle();
		args.putString("webTag", "Register");
		args.putString("action", "mobileRegsn");
		args.putString("sn", sn);
		args.putString("mobile", mobile);
		result = HttpComm.requestStatus(args);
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
				// Any code goes to onResult, so the callback interprets it; a missing response
				// gives onError(0). onTaskFinished follows either way.
				if (result != null) {
					callback.onResult(result);
				} else {
					callback.onError(0);
				}
				callback.onTaskFinished();
			}
		}
	}

}
