/*
 * Sends an emailRegsn request carrying an email and sn in the background and reports to an
 * OrderPaperListener. onStart2 fires before the request. Afterwards the listener gets onSuccess or
 * onError, then onFinished, unless the task was cancelled.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.RegsnBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class EmailRegsnTask extends BackgroundTask<Void, Void, Void> {
	public RegsnBean result;
	private String email;
	private String sn;
	private OrderPaperListener callback;

	public EmailRegsnTask(String email, String sn, OrderPaperListener callback) {
		this.email = email;
		this.sn = sn;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "Register");
		bundle.putString("action", "emailRegsn");
		bundle.putString("email", email);
		bundle.putString("sn", sn);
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
				// Any non-null response counts as success here, with the server's code passed
				// under "code", so the listener must check that code; only a null response gives
				// result 0.
				if (this.result != null) {
					bundle.putInt("result", 1);
					bundle.putInt("code", this.result.getCode());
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
