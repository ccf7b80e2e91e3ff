/*
 * Handles the member-info request: a non-empty "result" string is parsed into the activity's
 * memberInfo. Errors refresh the activity with 0, and onFinished clears memberTask.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.BeanParser;

class AccountLoginCallback implements OrderPaperListener {

	final AccountActivity activity;

	AccountLoginCallback(final AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.memberTask = null;
	}

	@Override
	public void onError(Bundle data) {
		activity.refreshContent(0);
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onSuccess(Bundle data) {
		// A null or empty result leaves memberInfo as it was.
		if (data != null && data.getString("result") != null
				&& !data.getString("result").equals("")) {
			activity.memberInfo = BeanParser.parseMemberInfo(data
					.getString("result"));
		}
	}

	@Override
	public void onStart2() {

	}

}
