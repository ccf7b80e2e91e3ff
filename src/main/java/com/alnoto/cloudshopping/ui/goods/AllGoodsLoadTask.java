/*
 * Background task that fetches the next page of goods for the all-goods list and merges it into
 * the activity's list. The request is built from the static classify id and sort mode plus the
 * current list size. Rows are appended only for goods ids the activity has not yet recorded, and
 * the list footer is removed once nothing more is expected. The task reports only through activity
 * fields and clears activity.loader when it is done.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;
import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.adapter.GoodsAdapter3;
import com.alnoto.cloudshopping.bean.AllGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;

import java.util.ArrayList;

public class AllGoodsLoadTask extends BackgroundTask<Void, Void, Void> {
	final AllGoodsActivity activity;
	AllGoodsBean result;

    public AllGoodsLoadTask(AllGoodsActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		if (activity.goodsList == null) {
			activity.goodsList = new ArrayList<Goods>();
		}
		
		// Any exception here leaves result null, so onPostExecute adds nothing and leaves the
		// footer in place.
		try {
			Bundle aData = new Bundle();
			aData.putString("webTag", "goods");
			aData.putString("action", "getGoodsPageList");
			aData.putString("sortID", String.valueOf(AllGoodsActivity.selectedClassifyId));
			aData.putString("brandID", String.valueOf(0));
			aData.putString("orderFlag", String.valueOf(AllGoodsActivity.sortMode));
	        // The window is 1-based, at most 30 items long and capped at activity.page: with 30
	        // goods loaded and page 45, FIdx is 31 and EIdx is 45 because 60 exceeds 45.
	        aData.putString("FIdx", String.valueOf(activity.goodsList.size() + 1));
	        aData.putString("EIdx", String.valueOf(activity.goodsList.size() + 30 > activity.page ? activity.page : activity.goodsList.size() + 30));
	        aData.putString("isCount", String.valueOf(1));
	        result = HttpComm.requestAllGoods(aData);
		} catch(Exception e) {
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void v) {
		if (activity.goodsList == null) {
			activity.goodsList = new ArrayList<Goods>();
		}
		
		int fetchedOlderItemCount = 0;
		if (result != null && result.getCode() == 0) {
			if (result.getRows() != null && result.getRows().size() > 0) {
				for (int i = 0; i < result.getRows().size(); i++) {
					// Rows whose id is already recorded are skipped and counted, so the footer
					// check below can tell when a page brought nothing new.
					if (!activity.containsGoodsId(result.getRows().get(i).getGoodsID())) {
						activity.goodsList.add(result.getRows().get(i));
						activity.addGoodsId(result.getRows().get(i).getGoodsID());
					} else {
						fetchedOlderItemCount++;
						AppLog.logWarning("AllGoodsActivity", "goods has existed!");
					}
				}
			
				if (activity.goodsAdapter == null) {
					activity.goodsAdapter = new GoodsAdapter3(activity, activity.goodsList);
					activity.listView.setAdapter(activity.goodsAdapter);
					
				} else {
	                activity.goodsAdapter.notifyDataSetChanged();
				}
			}
		
			if (activity.listView.getAdapter() != null && activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
				final int activeFooterCount = activity.listView.getFooterViewsCount();
				// The footer goes when the loaded count has reached page, when no rows came back,
				// or when every returned row was a duplicate.
				if (activeFooterCount > 0 
						&& (activity.page - activity.goodsList.size() <= 0 || result.getRows() == null || fetchedOlderItemCount == result.getRows().size())) {
					activity.listView.removeFooterView(activity.footerView);
				}
			}
		}
		
		// Cleared on every outcome, including a failed or empty request.
		activity.loader = null;
	}
}
