/*
 * Handles messages for the recharge activity: message 0 redraws the balance, and message 1 stores
 * arg1 as the amount credited after an online payment succeeds.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.os.Message;

class MessageCallback implements android.os.Handler.Callback {
	final RechargeActivity activity;

	MessageCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateBalance();
			break;
		case 1:
			activity.amount = msg.arg1;
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}
}
