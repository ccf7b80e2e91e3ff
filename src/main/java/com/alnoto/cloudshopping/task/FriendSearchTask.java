/*
 * Loads a default list of friend suggestions for the logged-in user and reports it through a
 * FriendSearchCallback. onPreExecute calls onStart. doInBackground refreshes the login user, reads
 * the auth code from default shared preferences and stores the reply in result. onPostExecute then
 * picks onSuccess or onNoResult before onFinish.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 我的好友-获取列表(逻辑类)
 *
 */
public class FriendSearchTask extends BackgroundTask<Void, Void, Void>{
	private Context context;
	private FriendSearchCallback callback;
	
	private FriendsBean result;

	public FriendSearchTask(Context context, FriendSearchCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// With a null context no request is sent, result stays null and the callback gets
		// onNoResult.
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences loginPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			Bundle param = new Bundle();
			param.putString("webTag", "UserFriend");
			param.putString("action", "getMemberCenterForSearchFriendsDefault");
			param.putString("auth", loginPrefs.getString("VerifyCode", ""));
			param.putString("quanlity", String.valueOf(10));
			result = HttpComm.requestFriends(param);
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
			// Only a reply with code 0 counts as success; a null reply or any other code goes to
			// onNoResult.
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
