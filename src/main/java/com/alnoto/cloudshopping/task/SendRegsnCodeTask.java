/*
 * Sends a Register request for an account in the background and reports the server reply to an
 * OrderPaperListener. The request depends on whether the account is an email or a mobile number.
 * onStart2 fires before the request; afterwards come onSuccess or onError, then onFinished, unless
 * the task was cancelled.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.RegsnBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.StringUtils;

public class SendRegsnCodeTask extends BackgroundTask<Void, Void, Void> {
	public RegsnBean result;
	private String account;
	private OrderPaperListener callback;

	public SendRegsnCodeTask(String account, OrderPaperListener callback) {
		this.account = account;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "Register");
		// An email match is checked first; an account that is neither keeps only the webTag, so
		// the request goes out without an action.
		boolean isEmail = StringUtils.isValidEmail(account);
		if (isEmail) {
			bundle.putString("action", "sendEmailSMS");
			bundle.putString("email", account);
		} else if (StringUtils.isMobileNumber(account)) {
			bundle.putString("action", "sendFindSMS");
			bundle.putString("mobile", account);
		}
		result = HttpComm.requestRegsn(bundle);
		return null;
	}

	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart2();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		if (!isCancelled()) {
			if (callback != null) {
				Bundle bundle = new Bundle();
				// Any non-null reply reaches onSuccess with the server's code and its text under
				// "message", so callers decide on the code.
				if (this.result != null) {
					bundle.putInt("result", 1);
					bundle.putInt("code", this.result.getCode());
					bundle.putString("message",this.result.getStr());
					callback.onSuccess(bundle);
				} else {
					bundle.putInt("result", 0);
					callback.onError(bundle);
				}
				callback.onFinished();
			}
		}
	}
}
