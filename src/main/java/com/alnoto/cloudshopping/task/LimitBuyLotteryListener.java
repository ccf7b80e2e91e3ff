/*
 * Receives lottery data whenever the server answered, then onFinish after every run.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;

public interface LimitBuyLotteryListener {

	void onSuccess(LimitBuyNewLotteryBean result);

	void onFinish();

}
