/*
 * Collects lottery results into LimitedGoodsActivity and keeps polling. onSuccess appends rows and
 * records maxSecond. onFinish clears lotteryTask and schedules a LotteryRetryTask, which starts
 * the next request.
 */
package com.alnoto.cloudshopping.ui.limit;

import android.os.Handler;

import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.task.LimitBuyLotteryListener;

class LimitLotteryListener implements LimitBuyLotteryListener {
    final LimitedGoodsActivity activity;

    LimitLotteryListener(LimitedGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LimitBuyNewLotteryBean result) {
        if (result != null) {
            if (result.getCode() == 0 && result.getRows() != null && result.getRows().size() > 0) {
                activity.lotteries.addAll(result.getRows());
            }
            // This is checked apart from the code, so a non-empty maxSecond is kept even when the
            // rows are rejected.
            if (result.getMaxSecond() != null && !result.getMaxSecond().equals("")) {
                activity.maxSecond = result.getMaxSecond();
            }
        }
    }

    @Override
    public void onFinish() {
        activity.lotteryTask = null;
        // The no-argument Handler binds to the looper of the calling thread, so onFinish must run
        // on a thread that has one, such as the main thread. lotteryTask is cleared first so that
        // the retry's null check passes.
        new Handler().postDelayed(new LotteryRetryTask(this), 10000);
        // 每10秒重新获取一次
    }
}
