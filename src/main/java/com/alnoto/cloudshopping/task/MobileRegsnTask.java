/*
 * Sends a mobile number and sn to the Register mobileRegsn action and reports the reply's code and
 * text to a MobileRegsnListener. The reply is also kept in the public result field.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.RegsnBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：手机注册
 */
public class MobileRegsnTask extends BackgroundTask<Void, Void, Void> {
	private String mobile;
	private String sn;

	public RegsnBean result;

	private MobileRegsnListener listener;

	public MobileRegsnTask(String mobile, String sn, MobileRegsnListener listener) {
		this.mobile = mobile;
		this.sn = sn;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle data = new Bundle();
		data.putString("webTag", "Register");
		data.putString("action", "mobileRegsn");
		data.putString("mobile", mobile);
		data.putString("sn", sn);
		result = HttpComm.requestRegsn(data);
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

		// A cancelled task reports nothing, not even onFinished.
		if (isCancelled()) {
			return;
		}

		if (listener != null) {
			// Any non-null reply counts as a result, whatever its code: the listener gets flag 1
			// with the code and string. A null reply gives onNoResult(0).
			if (this.result != null) {
				// 数据有效
				listener.onResult(1, this.result.getCode(), this.result.getStr());
				
			} else {
				// 请求出错
				listener.onNoResult(0);
			}
			listener.onFinished();
		}

	}

}
