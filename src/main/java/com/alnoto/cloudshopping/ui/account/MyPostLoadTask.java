/*
 * Loads the next page of the user's posts in the background and appends it to
 * MyPostSingleActivity.postList. The request range comes from pageNumber. After a non-null
 * response the task advances pageNumber, sets the footer to loading or no-data against totalCount,
 * adds the footer once, and builds or refreshes the adapter. It clears activity.itemClickListener
 * at the end, which MyPostScrollListener treats as the in-progress marker.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.MyPostStateBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.MyPostState;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;

class MyPostLoadTask extends BackgroundTask<Void, Void, MyPostStateBean> {
	final MyPostSingleActivity activity;
	
	MyPostLoadTask(MyPostSingleActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected MyPostStateBean doInBackground(Void... arg0) {
		AppUtils.refreshLoginUser(activity);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Bundle params = new Bundle();
		params.putString("webTag", "Post");
		params.putString("auth", prefs.getString("VerifyCode", ""));
		params.putString("userID", String.valueOf(prefs.getInt("loginUserID", 0)));
		params.putString("isCount", String.valueOf(1));
		params.putString("action", "getMemberCenterAllPostPageLists");
		// pageNumber 1 requests items 11 to 20; MyPostCallback sets it to 1 after the first page
		// arrives.
		params.putString("FIdx", String.valueOf(activity.pageNumber * 10 + 1));
		params.putString("EIdx", String.valueOf(activity.pageNumber * 10 + 10));
		AppLog.logError(activity.logTag, "getMoreCounter:" + (activity.pageNumber * 10 + 1) + " ," + "getMoreCounter:" + (activity.pageNumber * 10 + 10));
		params.putString("isCount", String.valueOf(1));
		params.putString("state", String.valueOf(0));
		return HttpComm.requestMyPostState(params);
	}
	
	@Override
	protected void onPostExecute(MyPostStateBean result) {
		if(result != null){
			if(activity.postList == null){
				activity.postList = new ArrayList<MyPostState>();
			}
			activity.postList.addAll(result.getRows());
			activity.pageNumber ++;
			// More remains while totalCount exceeds the held count; for example, 25 total with 20
			// held keeps the loading footer.
			if(activity.totalCount - activity.postList.size() > 0){
				activity.loadMoreView.showLoading();
			}else{
				activity.loadMoreView.showNoData();
			}
			// The footer is added only when the list has none, so repeated loads do not stack
			// footers.
			if(activity.listView.getFooterViewsCount() == 0){
				activity.listView.addFooterView(activity.loadMoreView);
			}
			if(activity.adapter == null){
				activity.adapter = new MyPostAdapter(activity, activity, activity.postList);
				activity.listView.setAdapter(activity.adapter);
			}else{
				activity.adapter.notifyDataSetChanged();
			}
		}
		// This also runs for a null result, so a failed load still lets the next scroll start
		// another.
		activity.itemClickListener = null;
	}

}
