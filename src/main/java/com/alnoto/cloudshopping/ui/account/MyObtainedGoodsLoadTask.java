/*
 * Fetches the next page of the user's obtained goods off the main thread and appends it to
 * MyObtainedGoodsActivity. doInBackground refreshes the login user, builds the request range from
 * the activity's page and keeps the returned rows in goodsList. onPostExecute then advances page,
 * appends the rows, sets the footer against totalCount, and creates the adapter on first use or
 * notifies it.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.adapter.MyObtainedGoodsAdapter;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.List;

class MyObtainedGoodsLoadTask extends BackgroundTask<Void, Void, Void> {
	final MyObtainedGoodsActivity activity;
	List<MyObtainedGoods> goodsList;

	MyObtainedGoodsLoadTask(MyObtainedGoodsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		AppUtils.refreshLoginUser(activity);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Bundle params = new Bundle();
		params.putString("webTag", "Member");
		params.putString("action", "getMemberCenterUserRaffleLists");
		params.putString("region", String.valueOf(activity.pageSize));
		// The range covers the page after those held: page 1 gives FIdx 11 and EIdx 20, and page 2
		// gives 21 and 30.
		params.putString("FIdx", String.valueOf(activity.page * 10 + 1));
		params.putString("EIdx", String.valueOf(activity.page * 10 + 10));
		params.putString("isCount", String.valueOf(1));
		params.putString("auth", prefs.getString("VerifyCode", ""));
		MyObtainedGoodsBean result = HttpComm.requestMyObtainedGoods(params);
		// A null response leaves goodsList null, so onPostExecute changes nothing.
		if(result != null){
			goodsList = result.getRows();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if(goodsList != null && goodsList.size() >= 0){
			activity.page ++;
			activity.goodsList.addAll(goodsList);
			// Once the held goods reach totalCount the footer shows no more data; for example, 20
			// held of 20 total.
			if(activity.totalCount <= activity.goodsList.size()){
				activity.footerView.showNoData();
			}else{
				activity.footerView.showLoading();
			}
			// The adapter wraps activity.goodsList itself, so later appends only need
			// notifyDataSetChanged.
			if(activity.orderAdapter == null){
				activity.orderAdapter = new MyObtainedGoodsAdapter(activity, activity.goodsList);
				activity.listView.setAdapter(activity.orderAdapter);
			}else{
				activity.orderAdapter.notifyDataSetChanged();
			}
		}
	}

}
