/*
 * Sends a UserMsg/deleteUserPrivMsgHead request for one senderUserId and reports through
 * PrivMsgDeleteCallback. onStart fires before the request. doInBackground stores the reply in the
 * result field, and onPostExecute reads it.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class PrivMsgDeleteTask extends BackgroundTask<Void, Void, Void> {
	
	private Context context;
	private int senderUserId;
	private PrivMsgDeleteCallback callback;
	private CodeBean result;
	
	public PrivMsgDeleteTask(Context context, int senderUserId, PrivMsgDeleteCallback callback) {
		super();
		this.context = context;
		this.senderUserId = senderUserId;
		this.callback = callback;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// A null context skips the request, so result stays null and onFailure is reported.
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "UserMsg");
			bundle.putString("action", "deleteUserPrivMsgHead");
			bundle.putString("auth", shared.getString("VerifyCode", ""));
			// The sender id is sent as its decimal string, e.g. 42 becomes "42".
			bundle.putString("senderUserID", String.valueOf(senderUserId));
			result = HttpComm.requestStatus(bundle);
		
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (callback != null) {
			// Only a non-null reply with code 0 counts as success; onFinish follows either
			// outcome.
			if (this.result != null && this.result.getCode() == 0) {
				callback.onResult(this.result);
			} else {
				callback.onFailure();
			}
			
			callback.onFinish();
		}
		super.onPostExecute(result);
	}
	
	

}
