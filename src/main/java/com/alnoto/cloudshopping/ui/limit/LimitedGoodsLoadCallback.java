/*
 * Handles the result of the first goods load. On code 0 it stores the goods and total, appends any
 * winner notices and shows the first, and saves maxSecond. It then restarts the two-second notice
 * rotation before showing the list. Other codes show the retry view and a null bean shows the
 * empty view. hideLoading ends the refresh UI and clears the task, and ten seconds later starts a
 * lottery request.
 */
package com.alnoto.cloudshopping.ui.limit;

import android.os.Handler;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.bean.LimitGoodsBean;
import com.alnoto.cloudshopping.task.LimitGoodsCallback;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.util.Timer;

class LimitedGoodsLoadCallback implements LimitGoodsCallback {
	final LimitedGoodsActivity activity;

	LimitedGoodsLoadCallback(LimitedGoodsActivity activity) {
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
		/****今日揭晓信息显示****/
		if(bean != null){
			switch(bean.getCode()){
			case 0:
				activity.goodsList = bean.getRows();
				activity.goodsCount = bean.getCount();
				
				if(noticeBean != null){
					//只有请求成功并且有中奖信息，才显示中奖信息
					if (noticeBean.getCode() == 0
							&& noticeBean.getRows() != null && noticeBean.getRows().size() > 0) {
						// Appends rather than replaces, so notices from earlier loads stay in the
						// rotation.
						activity.lotteries.addAll(noticeBean.getRows());
						if (activity.lotteries != null && activity.lotteries.size() > 0) {
							activity.showLottery(activity.lotteries.get(0));
							//记录当前正在展示的揭晓中奖用户
							activity.currentLotteryIndex = 0;
						}
					}

					if(noticeBean.getMaxSecond() != null && !noticeBean.getMaxSecond().equals(""))
						activity.maxSecond = noticeBean.getMaxSecond();

					if(activity.lotteryTimer != null){
						activity.lotteryTimer.cancel();
						activity.lotteryTimer = null;
					}

					/****已取消的Timer不能再用，重新创建****/
					activity.lotteryTimer = new Timer();
					// First tick after 2000 ms, then every 2000 ms; each tick posts
					// LotteryTickRunnable to the UI thread.
					activity.lotteryTimer.schedule(activity.lotteryTimerTask, 2000L, 2000L);
				}

				// The list is shown even when noticeBean is null, so goods appear without notices
				// or a timer.
				activity.showState(1);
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
		// Clearing the task lets loadGoods start a new load.
		activity.goodsLoadTask = null;

		/****商品加载10秒之后再加载最新获奖信息****/
		Handler handler = new Handler();
		// The Handler is bound to the calling thread's Looper, so the lottery request starts on
		// that thread 10 000 ms later.
		handler.postDelayed(new LotteryRestartTask(this), 10 * 1000);
	}
}
