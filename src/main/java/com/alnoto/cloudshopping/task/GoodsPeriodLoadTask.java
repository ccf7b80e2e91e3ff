/*
 * Loads one page of periods for a goods item and, if the page holds the entry after the selected
 * index, opens GoodsDetailActivity for that next entry. doInBackground requests rows pageStart+1
 * through getEndIndex and keeps the result in periodList. onPostExecute reads that result on the
 * main thread. A null result, a non-zero code or a page too short for selectedIndex + 1 each end
 * in onFailure.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.GoodsPeriodListBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

public class GoodsPeriodLoadTask extends BackgroundTask<Void, Void, Void> {

	private GoodsPeriodCallback callback;

	private int selectedIndex;

	private int codeId;

	private int goodsId;

	private GoodsPeriodListBean periodList;

	private int pageStart;

	private int totalCount;

	Context context;

	public GoodsPeriodLoadTask(Context context, int selectedIndex, int codeId,
			int goodsId, int pageStart, int totalCount,
			GoodsPeriodCallback callback) {
		this.context = context;
		this.selectedIndex = selectedIndex;
		this.codeId = codeId;
		this.goodsId = goodsId;
		this.pageStart = pageStart;
		this.totalCount = totalCount;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle params2 = new Bundle();
		params2.putString("webTag", "goods");
		params2.putString("action",
				"getGoodsPeriodPageList");
		params2.putString("goodsID", String.valueOf(goodsId));
		params2.putString("codeID", String.valueOf(codeId));
		// FIdx is pageStart plus one, so a pageStart of 0 requests from index 1.
		params2.putString("FIdx", String.valueOf(pageStart + 1));
		params2.putString("EIdx", String.valueOf(getEndIndex()));
		params2.putString("isCount", String.valueOf(1));
		periodList = HttpComm.requestGoodsPeriodList(params2);
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (callback != null) {
			if (periodList != null && periodList.getCode() == 0) {
				// A page holding the row after selectedIndex starts the detail activity before
				// onSuccess is called.
				if (periodList.getRows().size() > selectedIndex + 1) {
					// The goods and code IDs are taken from the row after selectedIndex, not from
					// the selected row itself.
					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("goodsID", periodList.getRows().get(selectedIndex + 1)
											.getGoodsID());
					intent.putExtra("codeID", periodList.getRows().get(selectedIndex + 1)
											.getCodeID());
					context.startActivity(intent);
					callback.onSuccess(periodList);
				} else {
					callback.onFailure();
				}
			} else {
				callback.onFailure();
			}
		}
		super.onPostExecute(result);
	}

	public int getEndIndex() {
		// Caps the window at 60 rows past pageStart and never past totalCount. For example,
		// pageStart 0 with totalCount 45 gives 45, and pageStart 60 with totalCount 200 gives 120.
		return pageStart + 60 >= totalCount ? totalCount : pageStart + 60;
	}
}
