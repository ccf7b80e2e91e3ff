/*
 * Handles the result of a pull-to-refresh reload. On code 0 it swaps in the new goods and total
 * and notifies the existing adapter, with no change to notices or timer. Other codes show retry
 * and null shows empty. hideLoading ends the refresh UI and clears the load task.
 */
package com.alnoto.cloudshopping.ui.limit;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.bean.LimitGoodsBean;
import com.alnoto.cloudshopping.task.LimitGoodsCallback;
import com.alnoto.cloudshopping.util.TimeUtils;

class LimitedGoodsRefreshCallback implements LimitGoodsCallback {
	final LimitedGoodsActivity activity;

	LimitedGoodsRefreshCallback(LimitedGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskCancelled() {

	}

	@Override
	public void showEmpty() {
		activity.showState(0);
	}

	@Override
	public void showError() {

	}

	@Override
	public void showGoods(LimitGoodsBean bean, LimitBuyNewLotteryBean noticeBean) {
		if(bean != null){
			switch(bean.getCode()){
			case 0:
				activity.goodsList = bean.getRows();
				activity.goodsCount = bean.getCount();
				// Relies on goodsAdapter created by an earlier showState(1); unlike that path,
				// footer and visibility are not updated here.
				activity.goodsAdapter.notifyDataSetChanged();
				break;
			default:
				activity.showState(4);
				break;
				}
		}else{
			activity.showState(0);
		}
	}

	@Override
	public void hideLoading() {
		if(activity.refreshListView != null){
			activity.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(
					activity.getString(R.string.refreshlist_lastUpdate)
							+ TimeUtils.currentTime());
			activity.refreshListView.onRefreshComplete();
		}
		activity.hideLoading();
		activity.goodsLoadTask = null;
	}
	
}
