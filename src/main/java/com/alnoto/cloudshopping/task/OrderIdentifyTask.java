/*
 * Fetches the order address paper data for one contact id and reports it to an OrderPaperListener.
 * The contact id is the first execute argument. The auth code comes from default shared
 * preferences on the application instance after the login user is refreshed. The returned bean is
 * wrapped in a Bundle under "result" and passed to onSuccess.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.OrderIdentifyBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 发票识别(异步任务)
 *
 */
public class OrderIdentifyTask extends BackgroundTask<String, Void, OrderIdentifyBean>{
	
	OrderPaperListener callback;
	
	
	public OrderIdentifyTask(OrderPaperListener callback) {
		this.callback = callback;
	}

	@Override
	protected OrderIdentifyBean doInBackground(String... params) {
		OrderIdentifyBean result = null;
		// A null or empty contact id skips the request and returns null, which onPostExecute
		// reports as onError(null).
		if(params != null && params[0] != null && !"".equals(params[0])){
			String contactID = params[0];
			AppUtils.refreshLoginUser(GlobalApplication.getInstance());
			SharedPreferences loginPrefs = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getInstance());
			String auth = loginPrefs.getString(
					"VerifyCode", "");
			
			Bundle param = new Bundle();
			param.putString("webTag", "Member");
			param.putString("action", "getOrderAddressPaper");
			param.putString("auth", auth);
			param.putString("contactID", contactID);
			
			result = HttpComm.requestOrderIdentify(param);
		}
		return result;
	}
	
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart2();
		}
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(OrderIdentifyBean result) {
		if (callback != null) {
			// Cancellation is checked before the result, so a cancelled task reports onCancelled
			// even if it holds a reply; onFinished follows each branch.
			if (isCancelled()) {
				callback.onCancelled();
			}else if (result != null) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("result", result);
				callback.onSuccess(bundle);
			} else {
				callback.onError(null);
			}
			callback.onFinished();
		}
		super.onPostExecute(result);
	}
}
