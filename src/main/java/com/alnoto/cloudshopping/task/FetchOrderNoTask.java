/*
 * Fetches the member's order number from the UserPage endpoint in the background and caches it in
 * default shared preferences under "orderNo". It reports to an OrderNoListener: onStart before the
 * request, then onSuccess or onFailure, then onFinish.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 获取订单提醒通知线程
 */
public class FetchOrderNoTask extends BackgroundTask<Void, Void, Void> {
	private Context context;
	private CodeBean result;
	private OrderNoListener listener;

	public FetchOrderNoTask(Context context, OrderNoListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "UserPage");
			bundle.putString("action", "getUserMemberOrderNo");
			bundle.putString("auth", sp.getString("VerifyCode", ""));
			result = HttpComm.requestStatus(bundle);
			// Only a code-0 response is cached, so failures leave the stored orderNo unchanged;
			// commit writes synchronously, which this background thread can afford.
			if (result != null && result.getCode() == 0) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt("orderNo", result.getOderNo());
				editor.commit();
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (listener != null) {
			// Uses the same test as the caching step, so onSuccess is called exactly when orderNo
			// was updated.
			if (this.result != null && this.result.getCode() == 0) {
				listener.onSuccess(this.result);
			} else {
				listener.onFailure();
			}
			listener.onFinish();
		}
		super.onPostExecute(result);
	}
}
