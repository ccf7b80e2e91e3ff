/*
 * Routes handler messages to the calculation-land screen: codes 0 and 1 call showState with the
 * same number, and any other code only reaches the base Handler.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.os.Handler;
import android.os.Message;

/**
 * 查看计算结果
 * 
 */
class CalculateLandHandler extends Handler {

	final CheckCalculateLandActivity activity;

	CalculateLandHandler(
			CheckCalculateLandActivity checkCalculateLandActivity) {
		this.activity = checkCalculateLandActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showState(0);
			break;
		case 1:
			activity.showState(1);
			break;
		}
		super.handleMessage(msg);
	}
}
