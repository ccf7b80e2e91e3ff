/*
 * Reloads the first page of revealed goods for the selected sort and reports the outcome to
 * NewestActivity's handler: 1 after the list is replaced, 4 for server code 1, and 0 otherwise.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.AllRaffledGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class RefreshGoodsTask extends
		BackgroundTask<Void, Void, Void> {
	
	final NewestActivity activity;
	
	AllRaffledGoodsBean result;

	public RefreshGoodsTask(NewestActivity newestActivity) {
		this.activity = newestActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle parameters = new Bundle();
		parameters.putString("webTag", "lottery");
		parameters.putString("action", "getBarcodeRaffleList");

		parameters.putString("sortID",
				String.valueOf(NewestActivity.selectedSortId));

		// Always asks for items 1 to 30 inclusive, together with the total count.
		parameters.putString("FIdx", String.valueOf(1));
		parameters.putString("EIdx", String.valueOf(30));
		parameters.putString("isCount", String.valueOf(1));

		result = HttpComm
				.requestAllRaffledGoods(parameters);

		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if (this.result != null && this.result.getCode() == 0
				&& this.result.getRows() != null) {
			
			activity.totalCount = this.result.getCount();
			
			if (activity.goodsList != null) {
				// Refilling in place keeps goodsList the same object that was earlier passed to
				// RaffledGoodsAdapter.
				activity.goodsList.clear();
				activity.goodsList.addAll(this.result.getRows());
			} else {
				activity.goodsList = this.result.getRows();
			}
			// Rebuilt after the list is replaced, so hasCodeId matches only the goods now listed.
			activity.rebuildCodeIds();

			activity.handler.sendEmptyMessage(1);
		} else if (this.result != null && 1 == this.result.getCode()) {
			// 该分类无记录
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.sendEmptyMessage(0);
		}
		// Clearing the field lets the next refreshGoods or onResume start a task.
		activity.refreshTask = null;
	}


}
