/*
 * Runs on the Timer's background thread and hands each tick to the UI thread, since
 * LotteryTickRunnable updates views.
 */
package com.alnoto.cloudshopping.ui.limit;

import java.util.TimerTask;

class LotteryTimerTask extends TimerTask {
	final LimitedGoodsActivity activity;

	LotteryTimerTask(LimitedGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new LotteryTickRunnable(this));
	}
}
