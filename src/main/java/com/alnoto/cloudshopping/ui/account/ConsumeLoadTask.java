/*
 * Loads the next page of consumption (type 1) or recharge (type 2) records, appends it to the
 * matching list in ConsumeDetailActivity, and rebuilds the shown list and footer. The type is
 * fixed from currentType when the task is built. The display, though, is rebuilt from whichever
 * type is current when the task finishes, so a tab switch mid-request appends to the old list but
 * shows the new one. A page counter advances only when rows come back, so a failed request asks
 * for the same page again next time.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Consume;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

class ConsumeLoadTask extends BackgroundTask<Void, Void, Void> {

	final ConsumeDetailActivity activity;
	final int type;
	List<Consume> consumes;

	ConsumeLoadTask(ConsumeDetailActivity activity) {
		this.activity = activity;
		this.type = activity.currentType;
	}

	@Override
	protected Void doInBackground(Void... params) {
		AppUtils.refreshLoginUser(activity);
		// 获取用户登录验证码
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "Member");
		bundle.putString("auth", prefs.getString("VerifyCode", ""));
		bundle.putString("isCount", String.valueOf(0));

		if (1 == type) {// 消费记录
			bundle.putString("action", "getMemberCenterUserConsumptions");
			// The counter is the next 30-row page, counted from 1: ConsumeTask loads 1..30 and sets
			// it to 2, so counter 2 asks for 31..60 and counter 3 for 61..90.
			bundle.putString("FIdx", String.valueOf((activity.pageType - 1) * ConsumeDetailActivity.PAGE_SIZE + 1));
			bundle.putString("EIdx", String.valueOf(activity.pageType * ConsumeDetailActivity.PAGE_SIZE));
		} else if (type == 2) {// 充值记录
			bundle.putString("action", "getMemberCenterUserRecharges");
			// Same range rule using loadType; with page size p, loadType 3 asks for rows 2p+1
			// through 3p.
			bundle.putString("FIdx", String.valueOf((activity.loadType - 1) * ConsumeDetailActivity.PAGE_SIZE + 1));
			bundle.putString("EIdx", String.valueOf(activity.loadType * ConsumeDetailActivity.PAGE_SIZE));
		}
		

		// For a type other than 1 or 2, no action or range is set, yet the request is still sent.
		ConsumeBean result = HttpComm.requestConsume(bundle);
		if (result != null) {
			consumes = result.getRows();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (consumes != null && consumes.size() >= 0) {
			if (1 == type) {// 消费记录
				activity.pageType++;
				activity.typeOneRecords.addAll(consumes);
			} else if (type == 2) {// 充值记录
				activity.loadType++;
				activity.typeTwoRecords.addAll(consumes);
			}
			
			// displayList is static, so it is shared across activity instances and made on first
			// use.
			if (ConsumeDetailActivity.displayList == null) {
				ConsumeDetailActivity.displayList = new ArrayList<Consume>();
			}
			if (1 == activity.currentType) {
				ConsumeDetailActivity.displayList.clear();
				ConsumeDetailActivity.displayList.addAll(activity.typeOneRecords);
				// A loaded count at or above the total ends paging. Total 45 with 60 loaded shows
				// the no-data footer; total 100 with 60 loaded shows the loading footer.
				if (activity.typeOneTotal - activity.typeOneRecords.size()<=0) {
					activity.loadingFooter.showNoData();
				}else {
					activity.loadingFooter.showLoading();
				}
			}else if (2 == activity.currentType) {
				ConsumeDetailActivity.displayList.clear();
				ConsumeDetailActivity.displayList.addAll(activity.typeTwoRecords);
				if (activity.typeTwoTotal - activity.typeTwoRecords.size()<=0) {
					activity.loadingFooter.showNoData();
				}else {
					activity.loadingFooter.showLoading();
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
	}
}
