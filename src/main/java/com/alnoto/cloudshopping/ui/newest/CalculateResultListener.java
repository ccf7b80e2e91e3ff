/*
 * Follows the same callback flow as the land listener, but for CheckCalculateActivity. Its list
 * and result fields are static, so the data written here is held at class level rather than in one
 * activity instance.
 */
package com.alnoto.cloudshopping.ui.newest;

import com.alnoto.cloudshopping.bean.CalculatorResultBean;
import com.alnoto.cloudshopping.bean.TimeRecordBean;
import com.alnoto.cloudshopping.task.LotteryRecordReloadCallback;

import java.util.ArrayList;

class CalculateResultListener implements LotteryRecordReloadCallback {

	final CheckCalculateActivity activity;

	CalculateResultListener(CheckCalculateActivity checkCalculateActivity) {
		this.activity = checkCalculateActivity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(int errorCode) {
		activity.showState(0);
	}

	@Override
	public void onSuccess(int value, TimeRecordBean timeRecordBean,
			CalculatorResultBean calculatorResultBean) {

		// Success needs value 1 and both beans; anything else, like onFailure, shows state 0, and
		// onStart does nothing.
		if (value == 1 && timeRecordBean != null && calculatorResultBean != null) {
			CheckCalculateActivity.preList = (ArrayList) timeRecordBean.getRows1();
			CheckCalculateActivity.usefulList = (ArrayList) timeRecordBean.getRows2();
			CheckCalculateActivity.behList = (ArrayList) timeRecordBean.getRows3();

			CheckCalculateActivity.calculatorResult = calculatorResultBean;
			activity.showState(1);
		} else {
			activity.showState(0);
		}
	}
}
