/*
 * Advances the winner notice on each timer tick while the page is not paused. A single notice is
 * shown once if nothing is shown yet. Otherwise the index moves forward and stops at the last
 * entry. With no notices, a hint appears once.
 */
package com.alnoto.cloudshopping.ui.limit;

import com.alnoto.cloudshopping.R;

class LotteryTickRunnable implements Runnable{
	final LotteryTimerTask task;
	LotteryTickRunnable(LotteryTimerTask task){
		this.task = task;
	}
	@Override
	public void run() {
		/****页面暂停时不显示下条获奖用户****/
		if(!task.activity.paused){
			if(task.activity.lotteries != null && task.activity.lotteries.size() > 0){
				// Example with three notices: index 0 goes to 1, then 2, then stays at 2, as there
				// is no wrap-around.
				if(task.activity.currentLotteryIndex == -1 && task.activity.lotteries.size() == 1){
					task.activity.showLottery(task.activity.lotteries.get(0));
					task.activity.currentLotteryIndex = 0;
				}else if(task.activity.currentLotteryIndex + 1 < task.activity.lotteries.size()){
					task.activity.currentLotteryIndex ++;
					task.activity.showLottery(task.activity.lotteries.get(task.activity.currentLotteryIndex));
				}
				// Resetting the flag lets the hint appear again if the list later becomes empty.
				task.activity.lotteryHintShown = false;
			}else if(!task.activity.lotteryHintShown){
				task.activity.lotteryHintShown = true;
				task.activity.lotterySwitcher.setText(task.activity.getString(R.string.no_lucky_user_hint));
			}
		}
	}
}
