/*
 * Sends a ShopCart/isPayPassWord request carrying a point value and a balance flag, and passes the
 * reply to PayPasswordQueryCallback. doInBackground stores the CodeBean in the result field, and
 * onPostExecute reads it when the task completes.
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

public class PayPasswordQueryTask extends BackgroundTask<Void, Void, Void>  {
	
	Context context;
	int point = 0;
	boolean isBalance = false;
	int position;
	
	CodeBean result;
	
	PayPasswordQueryCallback callback;
	
	public PayPasswordQueryTask(Context context, int point, boolean isBalance,
			int position, PayPasswordQueryCallback callback) {
		super();
		this.context = context;
		this.point = point;
		this.isBalance = isBalance;
		this.position = position;
		this.callback = callback;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		AppUtils.refreshLoginUser(context);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "ShopCart");
		bundle.putString("action","isPayPassWord");
		bundle.putString("auth", sp.getString("VerifyCode", ""));
		// The int point is sent as its decimal string, e.g. 300 becomes "300".
		bundle.putString("point", String.valueOf(point));
		// The flag is sent as "1" for true and "0" for false.
		bundle.putString("isBalance", isBalance ? "1" : "0");
		result = HttpComm.requestStatus(bundle);
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onCancel();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (callback != null) {
			// Any non-null reply counts as a result whatever its code; only a null reply goes to
			// onFailure.
			if (this.result != null) {
				callback.onResult(this.result);
			} else {
				callback.onFailure();
			}
			callback.onFinish();
		}
		super.onPostExecute(result);
	}
	
}
