/*
 * Requests the next run of periods for the activity's goods and code ids on a background thread,
 * starting just after the periods already held. On the UI thread it appends them and refreshes the
 * grid adapter. A failed, empty or short response removes the footer. loadMoreTask is cleared at
 * the end so that a new load may be scheduled.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.GoodsPeriodListBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

class PeriodGridLoadTask extends BackgroundTask<Void, Void, Void> {

	final PeriodGridActivity activity;

	private GoodsPeriodListBean result;

	PeriodGridLoadTask(PeriodGridActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		Bundle requestBundle = new Bundle();
		requestBundle.putString("webTag", "goods");
		requestBundle.putString("action", "getGoodsPeriodPageList");
		requestBundle.putString("goodsID", String.valueOf(activity.goodsId));
		requestBundle.putString("codeID", String.valueOf(activity.codeId));
		// FIdx starts one past the loaded count, so with 60 periods held the request starts at 61.
		requestBundle.putString("FIdx", String.valueOf(activity.periods.size() + 1));
		requestBundle.putString("EIdx", String.valueOf(activity.getVisibleCount()));
		requestBundle.putString("isCount", String.valueOf(1));
		result = HttpComm.requestGoodsPeriodList(requestBundle);
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void v) {

		if (result != null && result.getCode() == 0) {
			if (result.getRows().size() > 0) {
				// A batch of fewer than 60 rows is treated as the last one, so the footer goes.
				if (result.getRows().size() < 60) {
					activity.removeFooter();
				}
				// When one batch holds every period the server counts, the old list is cleared
				// first so that those rows are not held twice.
				if (result.getRows().size() == result.getCount()) {
					activity.periods.clear();
				}
				activity.periods.addAll(result.getRows());
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.removeFooter();
			}
		} else {
			activity.removeFooter();
		}
		activity.loadMoreTask = null;
		super.onPostExecute(v);
	}

}
