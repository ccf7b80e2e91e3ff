/*
 * Callback contract for reporting a goods load: results with lottery data, cancellation, error,
 * empty result, or loading end.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.bean.LimitGoodsBean;

public interface LimitGoodsCallback {

	/**
	 * Both beans arrive in one call.
	 */
	public void showGoods(LimitGoodsBean goodsBean,LimitBuyNewLotteryBean lotteryBean);

	public void onTaskCancelled();
	
	public void showError();
	
	public void hideLoading();
	public void showEmpty();

}
