/*
 * Loads one page of the user's private message list and reports it through a
 * PrivateMessageCallback3. doInBackground refreshes the login user, reads the auth code and the
 * receive_chat_message setting from default shared preferences, and stores the reply in result.
 * onPostExecute sends a code-0 result to onSuccess and anything else to onNoResult, then calls
 * onFinish.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 会话信息(逻辑类)
 *
 */
public class PrivateMessageTask3 extends BackgroundTask<Void, Void, Void> {
	private Context context;
	private PrivateMessageCallback3 callback;
	
	private int pageIndex;
	private int pageSize;
	private PrivateMessageBean result;
	
	

	public PrivateMessageTask3(Context context, int pageIndex, int pageSize,
			PrivateMessageCallback3 callback) {
		super();
		this.context = context;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.callback = callback;
	}



	@Override
	protected Void doInBackground(Void... params) {
		// A null context leaves result null, which ends in onNoResult.
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences loginPrefs = PreferenceManager.getDefaultSharedPreferences(context);

			String auth = loginPrefs.getString("VerifyCode", "");
			// The setting defaults to true, so a user who never changed it gets the request.
			boolean receiveChatMessage = loginPrefs.getBoolean("receive_chat_message", true);
			if (receiveChatMessage) {
				Bundle param = new Bundle();
				param.putString("webTag", "UserMsg");
				param.putString("action", "getUserPrivMsgList");
				param.putString("auth", auth);
				param.putString("FIdx", String.valueOf(pageIndex));
				param.putString("EIdx", String.valueOf(pageSize));
				param.putString("isCount", String.valueOf(1));
				result = HttpComm.requestPrivateMessage(param);
				} else {
				result = new PrivateMessageBean();
			}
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
	protected void onPostExecute(Void aVoid) {
		if (callback != null) {
			if (result != null && result.getCode() == 0) {
				callback.onSuccess(result);
			} else {
				callback.onNoResult();
			}
			callback.onFinish();
		}
		super.onPostExecute(aVoid);
	}
}
