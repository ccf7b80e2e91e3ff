/*
 * Maps handler message 0 or 1 onto CheckCalculateActivity.showState with the same value; other
 * codes fall through to the base Handler only.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.os.Handler;
import android.os.Message;

/**
 * 查看计算结果
 * 
 */
class CheckCalculateActivityHandler extends Handler {

	final CheckCalculateActivity activity;

	CheckCalculateActivityHandler(CheckCalculateActivity checkCalculateActivity) {
		this.activity = checkCalculateActivity;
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
