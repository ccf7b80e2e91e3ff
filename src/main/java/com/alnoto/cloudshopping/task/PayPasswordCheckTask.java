/*
 * Checks a pay password with a ShopCart/checkPayPassWord request and returns the reply through
 * PayPasswordCheckCallback. doInBackground first replaces the payPassword field with its encrypted
 * form, using StringUtils.encryptAes and the configured primary key. It then sends that value with
 * the stored VerifyCode and keeps the reply in the result field for onPostExecute.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;

public class PayPasswordCheckTask extends BackgroundTask<Void, Void, Void>{
	Context context;
	private PayPasswordCheckCallback callback;
	private CodeBean result;
	private String payPassword;
	
	
	public PayPasswordCheckTask(Context context,
			PayPasswordCheckCallback callback, String payPassword) {
		super();
		this.context = context;
		this.callback = callback;
		this.payPassword = payPassword;
	}


	@Override
	protected Void doInBackground(Void... params) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		AppUtils.refreshLoginUser(context);
		try {
			// The field itself is overwritten, so after the task runs it no longer holds the text
			// the caller passed in.
			payPassword = StringUtils.encryptAes(payPassword, AppConfig.getPrimaryKey());
		} catch (Exception e) {
		}
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "ShopCart");
		bundle.putString("action", "checkPayPassWord");
		bundle.putString("auth", sp.getString("VerifyCode", ""));
		bundle.putString("payPwd", payPassword);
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
			// Any non-null reply reaches onResult whatever its code, so the callback must read the
			// code itself.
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
