/*
 * Fetches the count of new user messages and passes it to a NotifyCountCallback. The request
 * carries the auth value, the stored orderNo and a flag taken from preferences. The reply is held
 * in a field between the background and post-execute steps.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.NewNotifyCountBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class NotifyCountTask extends BackgroundTask<Void, Void, Void> {

	/**
	 * A null context means no request is made, which later leads to showError.
	 */
	Context context;

	NotifyCountCallback callback;

	NewNotifyCountBean notifyCountBean;

	public NotifyCountTask(Context context, NotifyCountCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (context != null) {
			AppUtils.refreshLoginUser(context); // 刷新登录用户
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "UserMsg");
			bundle.putString("action", "getUserMessageCount");
			bundle.putString("auth", pref.getString("VerifyCode", ""));
			// A missing orderNo preference is sent as "0".
			bundle.putString("orderNo",
					String.valueOf(pref.getInt("orderNo", 0)));
			// Sends "1" when receive_action_message is true or not yet stored, because the default
			// is true; it sends "0" only when the preference was saved as false.
			bundle.putString("isFirendAndMsg", pref.getBoolean("receive_action_message", true) ? "1" : "0");
			notifyCountBean = HttpComm.requestNewNotifyCount(bundle);
		}
		return null;
	}
	
	@Override
    protected void onPreExecute() {
	    if(callback != null){
	        callback.showLoading();
	    }
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
    	if(callback != null){
    		// Only code 0 shows the count; null or any other code calls showError, and hideLoading
    		// runs in both cases.
    		if(notifyCountBean != null && notifyCountBean.getCode() == 0) {
    			callback.showNotifyCount(notifyCountBean);
    		} else {
    			callback.showError();
    		}
    		callback.hideLoading();
    	}
		super.onPostExecute(result);
	}

}
