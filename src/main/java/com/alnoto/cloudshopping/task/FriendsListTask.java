/*
 * Fetches one page of friends and hands it to a FriendsListCallback. Before the request, the
 * callback's onTaskCancelled is invoked. The background step refreshes the login user, builds a
 * request bundle from the default preferences and the stored index range, and keeps the reply in a
 * field. The post-execute step reads that field, picks showFriends or showEmpty, and then always
 * calls hideLoading.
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
 * @ClassName: FriendsListTask
 * @Description: 好友列表加载task
 */
public class FriendsListTask extends BackgroundTask<Void, Void, Void> {
	
	/**
	 * First and last index of the requested page, sent as FIdx and EIdx; the two-argument
	 * constructor sets them to 1 and 10.
	 */
	private int startIndex;
	
	private int endIndex;
	
	private Context context;
	
	private FriendsListCallback callback;
	
	/**
	 * Written by doInBackground and read by onPostExecute; it stays null if the context was null
	 * or the request returned nothing.
	 */
	private FriendsBean friendsBean;
	
	public FriendsListTask(Context context, FriendsListCallback callback) {
		this.context = context;
		this.startIndex = 1;
		this.endIndex = 10;
		this.callback = callback;
	}

	public FriendsListTask(Context context, int startIndex, int endIndex, FriendsListCallback callback) {
		this.context = context;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.callback = callback;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// With a null context no request is made, so onPostExecute sees a null bean and calls
		// showEmpty.
		if (context != null) {
			// Runs before the preferences are read, so the auth value is taken after this call has
			// finished.
			AppUtils.refreshLoginUser(context); // 刷新登录用户
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);
			Bundle friendsBundle = new Bundle();
			friendsBundle.putString("webTag", "UserFriend");
			friendsBundle.putString("action", "getMemberCenterForFriendsPageList");
			friendsBundle.putString("auth", pref.getString("VerifyCode", ""));
			friendsBundle.putString("keyWords", "");
			friendsBundle.putString("FIdx", String.valueOf(startIndex));
			friendsBundle.putString("EIdx", String.valueOf(endIndex));
			friendsBundle.putString("isCount", String.valueOf(1));
			friendsBean = HttpComm.requestFriends(friendsBundle);
		}
		return null;
	}
	
	@Override
    protected void onPreExecute() {
	    if(callback != null){
	        callback.onTaskCancelled();
	    }
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
    	if(callback != null){
    		// Only a reply with code 0 counts as success; a null bean or any other code, such as
    		// 1, goes to showEmpty.
    		if(friendsBean != null && friendsBean.getCode() == 0) {
    			callback.showFriends(friendsBean);
    		} else {
    			callback.showEmpty();
    		}
    		callback.hideLoading();
    	}
		super.onPostExecute(result);
	}

}
