/*
 * Runs ten seconds after a goods load. It starts a lottery request with the saved maxSecond, but
 * only when no lottery task is set, so repeated loads do not stack requests.
 */
package com.alnoto.cloudshopping.ui.limit;

import com.alnoto.cloudshopping.task.LimitBuyLotteryTask;

class LotteryRestartTask implements Runnable{
	final LimitedGoodsLoadCallback callback;
	LotteryRestartTask(LimitedGoodsLoadCallback callback){
		this.callback = callback;
	}
	@Override
	public void run() {
		if(callback.activity.lotteryTask == null){
			callback.activity.lotteryTask = new LimitBuyLotteryTask(callback.activity.maxSecond, callback.activity.lotteryResultListener);
			callback.activity.lotteryTask.execute();
		}
	}
}
