/*
 * Asks the server for the activity result named by actionId and passes a successful result back to
 * the page in the WebPayActivity's web view. doInBackground stores the reply in the result field.
 * onPostExecute then reads that field, not its own parameter, and calls the page's
 * getResultFromApp function.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.ActiveResultBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class ActivityResultTask extends BackgroundTask<Void, Void, Void> {

	ActiveResultBean result;
	final WebPayActivity activity;
	int actionId;
	
	public ActivityResultTask(WebPayActivity activity, int actionId) {
	    this.activity = activity;
	    this.actionId = actionId;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		Bundle map = new Bundle();
		map.putString("webTag", "Huodong");
		map.putString("action", "activity");
		map.putString("actionID", String.valueOf(actionId));
		// The saved "VerifyCode" preference is sent as auth; when none is saved, an empty string
		// is sent.
		map.putString("auth", preferences.getString("VerifyCode", ""));
		
		result = HttpComm.requestActiveResult(map);
		return null;
	}

	@Override
    protected void onPostExecute(Void result) {
		// A null reply or any non-zero code leaves the page untouched.
		if(this.result!=null && this.result.getCode()==0){
			activity.webView.loadUrl("javascript:getResultFromApp("
					+ toJsStringLiteral(String.valueOf(this.result.getResult())) + ")");
		}
	    super.onPostExecute(result);
    }

	private static String toJsStringLiteral(String value) {
		StringBuilder sb = new StringBuilder(value.length() + 2);
		sb.append('\'');
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9')) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		sb.append('\'');
		return sb.toString();
	}
}
