/*
 * Deletes a friend link on the server off the main thread and reports the outcome to a
 * DeleteFriendListener. onPreExecute calls onStart. doInBackground refreshes the login user and
 * sends the UserFriend request, authenticated with the stored VerifyCode. onPostExecute then
 * reports success or failure, followed by onFinish.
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
 * 删除好友线程
 */
public class DeleteFriendTask extends BackgroundTask<Void, Void, Void> {
	private Context context;
	private CodeBean result;
	private DeleteFriendListener listener;
	private int friendId;

	public DeleteFriendTask(Context context, int friendId,
			DeleteFriendListener listener) {
		this.context = context;
		this.friendId = friendId;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// With a null context no request is made, so result stays null and the listener gets
		// onFailure.
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "UserFriend");
			bundle.putString("action", "deleteUserFriendLink");
			bundle.putString("auth", sp.getString("VerifyCode", ""));
			bundle.putString("friendID", "" + this.friendId);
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
				// The deleted friend's id is written into the result's state, so the success
				// handler can tell which friend was removed.
				this.result.setState(friendId);
				listener.onSuccess(this.result);
			} else {
				listener.onFailure();
			}
			listener.onFinish();
		}
		super.onPostExecute(result);
	}
}
