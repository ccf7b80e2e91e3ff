/*
 * Reloads the goods list from its first row in the background, filtered by AllGoodsActivity's
 * static classify id and sort mode, and installs the result on the UI thread. On success the
 * activity's page takes the server's total count and goodsList is replaced. Code 1 selects
 * refreshView state 4, and any other failure selects state 0. The pageSize chosen at construction
 * sets both how many rows are asked for and which redraw path runs.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;

import com.alnoto.cloudshopping.adapter.GoodsAdapter3;
import com.alnoto.cloudshopping.bean.AllGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;

public class AllGoodsPageTask extends BackgroundTask<Void, Void, Void> {
	final AllGoodsActivity allGoodsActivity;
	/**
	 * Defaults to 30 when the one-argument constructor is used.
	 */
	private int pageSize = 30;
	private AllGoodsBean allGoodsBean;

	public AllGoodsPageTask(AllGoodsActivity activity,
			int pageSize) {
		allGoodsActivity = activity;
		this.pageSize = pageSize;
	}

	public AllGoodsPageTask(AllGoodsActivity activity) {
		allGoodsActivity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "goods");
		bundle.putString("action", "getGoodsPageList");
		bundle.putString("sortID",
				String.valueOf(AllGoodsActivity.selectedClassifyId));
		bundle.putString("brandID", String.valueOf(0));
		bundle.putString("orderFlag", String.valueOf(AllGoodsActivity.sortMode));
		AppLog.logError("lgb", String.valueOf(AllGoodsActivity.sortMode)
				+ "load");
		// Always starts at row 1, so a larger pageSize reloads more rows rather than fetching the
		// next page: a size of 60 asks for rows 1 to 60.
		bundle.putString("FIdx", String.valueOf(1));
		bundle.putString("EIdx", String.valueOf(pageSize));
		bundle.putString("isCount", String.valueOf(1));
		allGoodsBean = HttpComm.requestAllGoods(bundle);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (allGoodsBean != null && allGoodsBean.getCode() == 0
				&& allGoodsBean.getRows() != null) {
			// page stores the total row count, not a page number; AllGoodsHandler and the scroll
			// listener compare it with the goodsList size to decide whether more rows remain.
			allGoodsActivity.page = allGoodsBean.getCount();
			if (allGoodsActivity.goodsList == null) {
				// The first result adopts the bean's list object, and later results refill that
				// same list in place.
				allGoodsActivity.goodsList = allGoodsBean.getRows();
			} else {
				allGoodsActivity.goodsList.clear();
				allGoodsActivity.goodsList.addAll(allGoodsBean.getRows());
			}

			// A size of 30 takes the rebuildGoodsIds and refreshView path. Any other size updates
			// or creates the adapter, then calls rebuildGoodsIds.
			if (pageSize == 30) {
				allGoodsActivity.rebuildGoodsIds();
				allGoodsActivity.refreshView(1);
			} else {
				if (allGoodsActivity.goodsAdapter != null) {
					allGoodsActivity.goodsAdapter.notifyDataSetChanged();
				} else {
					allGoodsActivity.goodsAdapter = new GoodsAdapter3(
							allGoodsActivity, allGoodsActivity.goodsList);
					allGoodsActivity.listView
							.setAdapter(allGoodsActivity.goodsAdapter);

				}

				allGoodsActivity.rebuildGoodsIds();
			}

		} else if (allGoodsBean != null && 1 == allGoodsBean.getCode()) {
			allGoodsActivity.refreshView(4);
		} else {
			allGoodsActivity.refreshView(0);
		}
		// loadTask is cleared on every outcome.
		allGoodsActivity.loadTask = null;
	}
}
