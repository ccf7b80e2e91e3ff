/*
 * Deletes all of the user's messages with a UserMsg/deleteAllMsgAndReturnOrderNO request and
 * reports through MsgDeleteAllCallback. On a code-0 reply the background step also saves the
 * returned order number in default preferences under "orderNo". That value is therefore already
 * stored when onResult runs.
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

public class MsgDeleteAllTask extends BackgroundTask<Void, Void, Void> {
	
	private Context context;
	private MsgDeleteAllCallback callback;
	private CodeBean result;
	
	public MsgDeleteAllTask(Context context, MsgDeleteAllCallback callback) {
		super();
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// A null context skips the request; result stays null and onPostExecute reports onFailure.
		if (context != null) {
			AppUtils.refreshLoginUser(context);
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
			
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "UserMsg");
			bundle.putString("action", "deleteAllMsgAndReturnOrderNO");
			bundle.putString("auth", shared.getString("VerifyCode", ""));
			result = HttpComm.requestStatus(bundle);
			if (result != null && result.getCode() == 0) {
				SharedPreferences.Editor editor = shared.edit();
				editor.putInt("orderNo", result.getOderNo());
				// commit writes synchronously and returns only after the value is stored, so a
				// later onResult can read it from preferences.
				editor.commit();
			}
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart();
		}
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if (callback != null) {
			if (this.result != null && this.result.getCode() == 0) {
				callback.onResult(this.result);
			} else {
				callback.onFailure();
			}
			
			callback.onFinish();
		}
		super.onPostExecute(result);
	}
}
