/*
 * Sends one request about a friend application, either deleting it or checking it, for the user
 * whose auth code is read from default shared preferences, and reports the outcome through a
 * CodeCallback2. The constructor fixes the application id, the applicant's user id and the action.
 * doInBackground builds the request and stores the reply in result, which onPostExecute reads on
 * the main thread.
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
 * 我的好友-删除/检查请求值
 *
 */
public class FriendApplyTask2 extends BackgroundTask<Void, Void, Void>{
	/**
	 * Action codes passed to the constructor; any value other than ACTION_CHECK is sent as a
	 * delete.
	 */
	public static final int ACTION_DELETE = 0;
	public static final int ACTION_CHECK = 1;
	
	private Context context;
	private CodeCallback2 callback;
	
	private int applyId;
	private int applyUserId;
	private int action;
	
	private CodeBean result;

	public FriendApplyTask2(Context context, int applyId, int applyUserId, int action,
			CodeCallback2 callback) {
		this.context = context;
		this.applyId = applyId;
		this.applyUserId = applyUserId;
		this.action = action;
		this.callback = callback;
	}
	
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onFailure();
		}
		
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences loginPrefs = PreferenceManager.getDefaultSharedPreferences(context);

			Bundle param = new Bundle();
			param.putString("webTag", "UserFriend");
			switch (action) {
			case ACTION_CHECK:
				param.putString("action", "checkUserFriendApply");
				break;
			// ACTION_DELETE shares the default branch, so an unknown action such as 5 still sends
			// deleteUserFriendApply.
			case ACTION_DELETE:
			default:
				param.putString("action", "deleteUserFriendApply");
				break;
			}
			param.putString("auth", loginPrefs.getString("VerifyCode", ""));
			param.putString("applyID", String.valueOf(applyId));
			param.putString("applyUserID", String.valueOf(applyUserId));
			result = HttpComm.requestStatus(param);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void aVoid) {
		if (callback != null) {
			// Success needs a reply with code 0 and state 1. A null reply, for example when
			// context was null and no request ran, takes the onIdle branch, and onFinish follows
			// either way.
			if (result != null && result.getCode() == 0 && result.getState() == 1) {
				callback.onSuccess(result);
			} else {
				callback.onIdle();
			}
			callback.onFinish();
		}
		super.onPostExecute(aVoid);
	}
}
