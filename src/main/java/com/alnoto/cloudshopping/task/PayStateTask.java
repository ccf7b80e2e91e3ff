/*
 * Fetches the user's pay state with a ShopCart/getPayState request, logs the parsed reply as JSON,
 * and passes it to PayStateCallback. The payState field carries the reply from doInBackground to
 * onPostExecute.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.bean.CheckPayTypeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;

public class PayStateTask extends BackgroundTask<Void, Void, Void> {
	
	private Context context;
	private PayStateCallback callback;
	
	private CheckPayTypeBean payState;
	
	public PayStateTask(Context context, PayStateCallback callback){
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A null context skips the request, so payState stays null and onFailure follows.
		if(context != null){
			AppUtils.refreshLoginUser(context);
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "ShopCart");
			bundle.putString("action","getPayState");
			bundle.putString("auth", shared.getString("VerifyCode", ""));
			payState = HttpComm.requestCheckPayType(bundle);
			// The bean is serialized with Gson only for the warning log; a null reply is logged as
			// "null".
			AppLog.logWarning("CheckPayTypeIsOKTask", new Gson().toJson(payState));
		}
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
			// A reply reaches onResult only with code 0; otherwise, or when it is null, onFailure
			// is called. onFinish follows in either case.
			if (payState != null && payState.getCode() == 0) {
				callback.onResult(payState);
			} else {
				callback.onFailure();
			}
			callback.onFinish();
		}
		super.onPostExecute(result);
	}

}
