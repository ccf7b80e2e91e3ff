/*
 * Loads the next page of revealed goods for the selected sort and appends it to NewestActivity's
 * list. doInBackground builds the request from the current list size and keeps the response in
 * result, because the task's return type is Void. onPostExecute then appends only goods whose
 * codeID is not yet recorded, creates or refreshes the adapter, and drops the footer once
 * everything is loaded. Clearing activity.loadMoreTask at the end is what lets the scroll listener
 * or a footer tap start another load.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.os.Bundle;
import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.adapter.RaffledGoodsAdapter;
import com.alnoto.cloudshopping.bean.AllRaffledGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.RaffledGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreGoodsTask extends
		BackgroundTask<Void, Void, Void> {

	final NewestActivity activity;
	
	AllRaffledGoodsBean result;
	
	public LoadMoreGoodsTask(NewestActivity newestActivity) {
		this.activity = newestActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		if (activity.goodsList == null) {
			activity.goodsList = new ArrayList<RaffledGoods>();
		}
		
		Bundle parameters = new Bundle();
		parameters.putString("webTag", "lottery");
		parameters.putString("action", "getBarcodeRaffleList");

		parameters.putString("sortID",
				String.valueOf(NewestActivity.selectedSortId));

		// Indexes are 1-based and inclusive: with 30 goods held and totalCount 45, FIdx is 31 and
		// EIdx is min(60, 45) = 45.
		parameters.putString("FIdx", String.valueOf(activity.goodsList.size() + 1));
		parameters.putString("EIdx", String.valueOf(activity.goodsList.size() + 30 > activity.totalCount ? activity.totalCount : activity.goodsList.size() + 30));
		parameters.putString("isCount", String.valueOf(1));

		result = HttpComm
				.requestAllRaffledGoods(parameters);

		return null;
	}
	
	@Override
	protected void onPostExecute(Void ret) {
		if (result != null && result.getCode() == 0) {
			List<RaffledGoods> list = result.getRows();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i) != null
							&& !activity.hasCodeId(list.get(i).getCodeID())) {
						activity.goodsList.add(list.get(i));
						activity.recordCodeId(list.get(i).getCodeID());
					}
				}
				if (activity.goodsAdapter != null) {
					activity.goodsAdapter.notifyDataSetChanged();
				} else {
					activity.goodsAdapter = new RaffledGoodsAdapter(activity,
							activity.goodsList);
					activity.goodsListView.setAdapter(activity.goodsAdapter);
				}
			}
			
		}

		// ListView wraps the adapter in HeaderViewListAdapter when headers or footers exist; the
		// footer is removed only when no goods remain to fetch.
		if (activity.goodsListView.getAdapter() != null
				&& activity.goodsListView.getAdapter() instanceof HeaderViewListAdapter
				&& activity.totalCount - activity.goodsList.size() <= 0
				&& activity.goodsListView.getFooterViewsCount() > 0) {
			activity.goodsListView.removeFooterView(activity.footerView);
		}

		activity.loadMoreTask = null;
	}

}
