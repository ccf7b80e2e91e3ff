/*
 * Copies the broadcast's "count" int extra onto the title bar's left counter. A missing extra
 * shows 0.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CountBroadcastReceiver extends BroadcastReceiver {

	final AccountActivity activity;

	CountBroadcastReceiver(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int count = intent.getIntExtra("count", 0);
		activity.titleBar.setLeftCount(count);
	}
}
