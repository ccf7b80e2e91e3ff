/*
 * Deletes all of a user's messages on the server in the background and reports to a
 * DeleteMessagesListener. onStart fires before the request. doInBackground refreshes the login
 * user, then sends the UserMsg deleteUserMessageAll request with the stored VerifyCode as auth.
 * onPostExecute calls onSuccess only for a non-null result with code 0, otherwise onFailure, and
 * then onFinish.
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

/**
 * 删除留言线程
 */
public class DeleteMessagesTask extends BackgroundTask<Void, Void, Void> {
	private Context context;
	private CodeBean result;
	private DeleteMessagesListener listener;
	private int userId;

	public DeleteMessagesTask(Context context, int userId,
			DeleteMessagesListener listener) {
		this.context = context;
		this.userId = userId;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A null context skips the request and leaves result null, which onPostExecute reports as
		// a failure.
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "UserMsg");
			bundle.putString("action", "deleteUserMessageAll");
			// A missing VerifyCode is sent as an empty auth value.
			bundle.putString("auth", sp.getString("VerifyCode", ""));
			bundle.putString("userID", userId + "");
			result = HttpComm.requestStatus(bundle);
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (listener != null) {
			if (this.result != null && this.result.getCode() == 0) {
				listener.onSuccess(this.result);
			} else {
				listener.onFailure();
			}
			listener.onFinish();
		}
		super.onPostExecute(result);
	}

}
