/*
 * Handles the follow-up pages of a map search after NearlySearchHandler has shown the first one.
 * Goods pages with listType 1 are appended to goodsSearchList, and user pages with listType 2 are
 * appended to userSearchList. Area results are ignored, and start and cancel do nothing. After
 * each result, onFinished clears activity.searchTask so another request can begin.
 */
package com.alnoto.cloudshopping.ui.nearly;

import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.bean.MapGoodsSearchBean;
import com.alnoto.cloudshopping.bean.MapUserSearchBean;
import com.alnoto.cloudshopping.task.MapSearchListener;
import com.alnoto.cloudshopping.util.AppUtils;

class SearchResultHandler implements MapSearchListener {
	
	final MapNearlyActivity activity;

	SearchResultHandler(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onAreaResult(LocationInfoBean bean, boolean isDrag) {
		onFinished();
	}

	@Override
	public void onGoodsResult(MapGoodsSearchBean bean) {
		// A paused activity, a null bean or a nonzero code drops the page without any toast.
		if(activity.isResumed() && bean != null && bean.getCode() == 0) {
			switch(activity.listType) {
			case 1:
				activity.goodsSearchList.addAll(bean.getRows());
				activity.goodsAdapter.notifyDataSetChanged();
				break;
			}
		}
		onFinished();
	}

	@Override
	public void onUserResult(MapUserSearchBean bean) {
		if(activity.isResumed() && bean != null && bean.getCode() == 0) {
			switch(activity.listType) {
			case 2:
				activity.userSearchList.addAll(bean.getRows());
				activity.goodsAdapter.notifyDataSetChanged();
				break;
			}
		}
		onFinished();
	}

	@Override
	public void onNoResult(boolean isScroll) {
		// Empty results from scrolling stay quiet; other empty results show a toast.
		if(!isScroll) {
			AppUtils.showLongToast(activity, activity
					.getString(2131361859));
		}
		onFinished();
	}

	@Override
	public void onFinished() {
		activity.searchTask = null;
	}

	@Override
	public void onStart(boolean needLoading) {

	}

}
