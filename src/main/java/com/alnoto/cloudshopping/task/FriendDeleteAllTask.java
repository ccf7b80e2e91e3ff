/*
 * Sends one UserFriend/deleteUserFriendAppLyAll request in the background and reports it through
 * FriendDeleteAllCallback. doInBackground keeps the reply in the result field, and onPostExecute
 * reads it once the task completes. onStart fires before the request and onFinish after either
 * outcome.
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

public class FriendDeleteAllTask extends BackgroundTask<Void, Void, Void> {
	
	private Context context;
	private FriendDeleteAllCallback callback;
	private CodeBean result;
	
	public FriendDeleteAllTask(Context context,
			FriendDeleteAllCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		AppUtils.refreshLoginUser(context);
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "UserFriend");
		bundle.putString("action", "deleteUserFriendAppLyAll");
		bundle.putString("auth", shared.getString("VerifyCode", ""));
		// The reply goes into a field rather than being returned because the task's result type is
		// Void.
		result = HttpComm.requestStatus(bundle);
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
			// Only a non-null reply with code 0 reaches onResult; a null reply or any other code
			// goes to onFailure.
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
