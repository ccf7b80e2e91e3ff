/*
 * Takes the result of a post request for GoodsShaidanActivity, copies the totals and rows into the
 * activity and redraws it through refreshView, passing 1 when data loaded and 0 otherwise.
 */
package com.alnoto.cloudshopping.ui.goods;

import com.alnoto.cloudshopping.bean.GoodsPostSingleBean;
import com.alnoto.cloudshopping.task.GoodsPostSingleListener;

class GoodsShaidanLoadCallback implements GoodsPostSingleListener {

	final GoodsShaidanActivity activity;

	GoodsShaidanLoadCallback(GoodsShaidanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onError(int type) {

		// Only error type 1 switches to the failure view; other types leave the screen unchanged.
		if (type == 1) {
			activity.refreshView(0);
		}
	}

	@Override
	public void onSuccess(int type, GoodsPostSingleBean result) {

		if (result != null && result.getCode() == 0) {
			activity.totalPostCount = result.getPostcount();
			activity.totalCommentCount = result.getReplycount();
			// The list is refilled rather than replaced once it exists, so the activity keeps the
			// same instance.
			if (activity.postList == null) {
				activity.postList = result.getRows();
			} else {
				activity.postList.clear();
				activity.postList.addAll(result.getRows());
			}
			activity.refreshView(1);
		} else {
			activity.refreshView(0);
		}
	}
}
