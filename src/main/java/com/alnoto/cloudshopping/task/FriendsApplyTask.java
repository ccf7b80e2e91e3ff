/*
 * Fetches one page of the user's friend-apply list and reports it through a FriendsApplyListener.
 * onPreExecute signals onStart. doInBackground builds the UserFriend request and stores the parsed
 * FriendsBean in a field instead of returning it. onPostExecute reads that field to choose
 * onSuccess or onError, then calls onFinish.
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
 * 申请列表
 */
public class FriendsApplyTask extends BackgroundTask<Void, Void, Void> {

	private Context context;
	/**
	 * startIndex and endIndex go out unchanged as FIdx and EIdx, the row range of the requested
	 * page.
	 */
	private int startIndex;
	private int endIndex;
	private FriendsApplyListener listener;

	private FriendsBean result;

	public FriendsApplyTask(Context context, int startIndex, int endIndex,
			FriendsApplyListener listener) {
		this.context = context;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Without a context no request is made, so result stays null and onPostExecute reports
		// onError.
		if (context != null) {
			// The login is refreshed before VerifyCode is read from default preferences. If the
			// key is missing, an empty auth value is sent.
			AppUtils.refreshLoginUser(context);
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			String res = sharedPreferences.getString("VerifyCode", "");
			Bundle data = new Bundle();
			data.putString("webTag", "UserFriend");
			data.putString("action",
					"getMemberCenterForFriendsApplyPageList");
			data.putString("auth", res);
			data.putString("FIdx", String.valueOf(startIndex));
			data.putString("EIdx", String.valueOf(endIndex));
			data.putString("isCount", String.valueOf(1));
			result = HttpComm.requestFriends(data);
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
			// Only a non-null bean with code 0 counts as success. A failed request (null) and any
			// nonzero server code both go to onError.
			if (this.result != null && 0 == this.result.getCode()) {
				listener.onSuccess(this.result);
			} else {
				listener.onError();
			}
			listener.onFinish();
		}

		super.onPostExecute(result);
	}

}
