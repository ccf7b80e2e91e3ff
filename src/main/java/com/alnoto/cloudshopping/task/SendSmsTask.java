/*
 * Asks the server to send an SMS to a mobile number through the Register sendSMS action and
 * reports the reply's state to an SmsListener. The reply also stays readable in the public result
 * field.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：发送短信
 */
public class SendSmsTask extends BackgroundTask<Void, Void, Void> {
	private String mobile;
	public CodeBean result;

	private SmsListener listener;

	public SendSmsTask(String mobile, SmsListener listener) {
		this.mobile = mobile;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle data = new Bundle();
		data.putString("webTag", "Register");
		data.putString("action", "sendSMS");
		data.putString("mobile", mobile);
		result = HttpComm.requestStatus(data);
		return null;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected void onPostExecute(Void result) {

		// After cancellation nothing is reported, not even onFinished.
		if (isCancelled()) {
			return;
		}

		if (listener != null) {
			// Only code 0 counts: the listener then gets flag 1 with the state value. Otherwise it
			// gets onNoResult(0).
			if (this.result != null && this.result.getCode() == 0) {
				// 数据有效
				listener.onResult(1, this.result.getState());
			} else {
				// 请求出错
				listener.onNoResult(0);
			}
			listener.onFinished();
		}

	}

}
