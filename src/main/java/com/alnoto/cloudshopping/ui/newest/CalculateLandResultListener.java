/*
 * Handles the lottery record callback for the calculation-land screen. On success it copies the
 * three row lists and the calculator result into the activity, then shows state 1. A failure, or a
 * result missing either bean, shows state 0.
 */
package com.alnoto.cloudshopping.ui.newest;

import com.alnoto.cloudshopping.bean.CalculatorResultBean;
import com.alnoto.cloudshopping.bean.TimeRecordBean;
import com.alnoto.cloudshopping.task.LotteryRecordCallback;

import java.util.ArrayList;

class CalculateLandResultListener implements LotteryRecordCallback {

	final CheckCalculateLandActivity activity;

	CalculateLandResultListener(
			CheckCalculateLandActivity checkCalculateLandActivity) {
		this.activity = checkCalculateLandActivity;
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

		// Only a value of 1 with both beans present counts as success; onStart does nothing.
		if (value == 1 && timeRecordBean != null && calculatorResultBean != null) {
			activity.preList = (ArrayList) timeRecordBean.getRows1();
			activity.usefulList = (ArrayList) timeRecordBean.getRows2();
			activity.behList = (ArrayList) timeRecordBean.getRows3();

			activity.calculatorResult = calculatorResultBean;
			activity.showState(1);
		} else {
			activity.showState(0);
		}
	}
}
