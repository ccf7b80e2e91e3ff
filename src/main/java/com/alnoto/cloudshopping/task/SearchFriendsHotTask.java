/*
 * Loads one ten-row page of the hot friend search list and reports it to a
 * SearchFriendsHotListener. The constructor turns a page status into a start index. doInBackground
 * sends FIdx and EIdx with the stored VerifyCode and keeps the FriendsBean in a field.
 * onPostExecute reports success or error, followed by onDataLoaded.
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

public class SearchFriendsHotTask extends BackgroundTask<Void, Void, Void> {

	private Context context;
	private int startIndex;
	private SearchFriendsHotListener listener;

	private FriendsBean result;

	public SearchFriendsHotTask(Context context, int status,
			SearchFriendsHotListener listener) {
		this.context = context;
		// status picks a page of ten rows. 0 gives FIdx 1, 1 gives 11, and 2 gives 21. EIdx is
		// FIdx plus 9, so 21 to 30.
		this.startIndex = status == 0 ? 1 : status * 10 + 1;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A null context skips the request, leaving result null, which produces onError.
		if (context != null) {
			// The login is refreshed before VerifyCode is read. If the key is missing, an empty
			// auth value is sent.
			AppUtils.refreshLoginUser(context);
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			String res = sharedPreferences.getString("VerifyCode", "");
			Bundle data = new Bundle();
			data.putString("webTag", "UserFriend");
			data.putString("action", "getMemberCenterForSearchFriendsHot");
			data.putString("auth", res);
			data.putString("FIdx", String.valueOf(startIndex));
			data.putString("EIdx", String.valueOf(startIndex + 9));
			data.putString("isCount", String.valueOf(1));
			result = HttpComm.requestFriends(data);
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			// onFinish is the callback sent as the task starts; onDataLoaded marks completion.
			listener.onFinish();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (listener != null) {
			// Success needs a non-null bean with code 0. A failed request or a nonzero code goes
			// to onError.
			if (this.result != null && 0 == this.result.getCode()) {
				listener.onSuccess(this.result);
			} else {
				listener.onError();
			}
			listener.onDataLoaded();
		}

		super.onPostExecute(result);
	}

}
