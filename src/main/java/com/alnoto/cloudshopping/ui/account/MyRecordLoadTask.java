/*
 * Fetches the next page of the user's purchase records for the current filter and appends it to
 * MyRecordActivity. filterType 1 and 3 each use their own page counter, list and count, and any
 * other value uses the all-records set. The page counter gives the FIdx/EIdx range and the
 * response rows are kept in records. onPostExecute appends them to displayedRecords, points that
 * filter's list at it, updates the footer against that filter's count, and builds or refreshes the
 * adapter.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.adapter.ParticipationRecordAdapter;
import com.alnoto.cloudshopping.bean.MyRecordBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.MyRecord;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.List;

class MyRecordLoadTask extends BackgroundTask<Void, Void, Void> {
	final MyRecordActivity activity;
	List<MyRecord> records;

	MyRecordLoadTask(MyRecordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		AppUtils.refreshLoginUser(activity);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Bundle params = new Bundle();
		params.putString("webTag", "Member");
		params.putString("action", "getMemberCenterBuyLists");
		// ongoingPage 2 gives FIdx 21 and EIdx 30; the revealed and all counters use the same
		// formula.
		if(1 == activity.filterType){
			params.putString("FIdx", String.valueOf(activity.ongoingPage * 10 + 1));
			params.putString("EIdx", String.valueOf(activity.ongoingPage * 10 + 10));
		}else if(3 == activity.filterType){
			params.putString("FIdx", String.valueOf(activity.revealedPage * 10 + 1));
			params.putString("EIdx", String.valueOf(activity.revealedPage * 10 + 10));
		}else{
			params.putString("FIdx", String.valueOf(activity.allPage * 10 + 1));
			params.putString("EIdx", String.valueOf(activity.allPage * 10 + 10));
		}
		// The filter value itself is sent as state, alongside the range it chose.
		params.putString("state", String.valueOf(activity.filterType));
		params.putString("userID", String.valueOf(prefs.getInt("loginUserID", 0)));
		params.putString("isCount", String.valueOf(1));
		params.putString("auth", prefs.getString("VerifyCode", ""));
		MyRecordBean result = HttpComm.requestMyRecord(params);
		if(result != null){
			records = result.getRows();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// An empty or missing page changes nothing: no counter advances and the footer keeps its
		// current state.
		if(records != null && records.size() > 0){
			if(1 == activity.filterType){
				activity.ongoingPage ++;
				activity.displayedRecords.addAll(records);
				// That filter's list becomes the very object displayedRecords, so the count check
				// below sees the rows just appended.
				activity.ongoingRecords = activity.displayedRecords;
			}else if(3 == activity.filterType){
				activity.revealedPage ++;
				activity.displayedRecords.addAll(records);
				activity.revealedRecords = activity.displayedRecords;
			}else{
				activity.allPage ++;
				activity.displayedRecords.addAll(records);
				activity.allRecords = activity.displayedRecords;
			}
			if(1 == activity.filterType){
				// The footer shows no data once held rows reach the count, for example 30 of 30;
				// otherwise it keeps showing loading.
				if((activity.ongoingCount - activity.ongoingRecords.size()) <= 0){
					activity.loadMoreView.showNoData();
				}else{
					activity.loadMoreView.showLoading();
				}
			}else if(3 == activity.filterType){
				if((activity.revealedCount - activity.revealedRecords.size()) <= 0){
					activity.loadMoreView.showNoData();
				}else{
					activity.loadMoreView.showLoading();
				}
			}else{
				if((activity.allCount - activity.allRecords.size()) <= 0){
					activity.loadMoreView.showNoData();
				}else{
					activity.loadMoreView.showLoading();
				}
			}
			// The adapter wraps displayedRecords, so later appends need only a notify.
			if(activity.adapter == null){
				activity.adapter = new ParticipationRecordAdapter(activity, activity.displayedRecords, activity.titleBar, activity.rootLayout);
				activity.listView.setAdapter(activity.adapter);
			}else{
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

}
