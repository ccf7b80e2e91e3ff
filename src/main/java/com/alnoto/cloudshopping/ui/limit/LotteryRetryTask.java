/*
 * Starts the next lottery request, passing the maxSecond last stored by LimitLotteryListener,
 * unless lotteryTask shows a request is still running. The new task reports to
 * activity.lotteryResultListener rather than to owner.
 */
package com.alnoto.cloudshopping.ui.limit;

import com.alnoto.cloudshopping.task.LimitBuyLotteryTask;

class LotteryRetryTask implements Runnable {
    final LimitLotteryListener owner;

    LotteryRetryTask(LimitLotteryListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.lotteryTask == null) {
            owner.activity.lotteryTask = new LimitBuyLotteryTask(owner.activity.maxSecond, owner.activity.lotteryResultListener);
            owner.activity.lotteryTask.execute();
        }
    }
}
