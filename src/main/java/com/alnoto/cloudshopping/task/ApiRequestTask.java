/*
 * Sends a GET request built from the first Bundle argument on a background thread and reports the
 * raw response text to an OrderPaperListener. When needAuth is set, the stored login is refreshed
 * first and the saved VerifyCode is added to that bundle as auth. A null response, whether from a
 * caught exception or from HttpComm, becomes onError(null). Otherwise the text is wrapped under
 * the key result for onSuccess, and onFinished follows in both cases.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class ApiRequestTask extends BackgroundTask<Bundle, Void, String> {
	
	private OrderPaperListener callback;
	
	private boolean needAuth;
	
	public ApiRequestTask() {
        this(null, false);
    }
	
	public ApiRequestTask(OrderPaperListener callback){
		this(callback, false);
	}
	
	public ApiRequestTask(OrderPaperListener callback, boolean needAuth) {
        this.callback = callback;
        this.needAuth = needAuth;
    }
	
	public ApiRequestTask(boolean needAuth) {
        this(null, needAuth);
    }
	
	@Override
	protected String doInBackground(Bundle... params) {
		String responseStr = null;
		// Only params[0] is used; with no arguments the result stays null and the listener gets
		// onError.
		if (params.length != 0) {
			if(needAuth){
				AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
				SharedPreferences prefs = PreferenceManager
		                .getDefaultSharedPreferences(
		                        GlobalApplication.getAppContext());
				// The auth entry is written into the caller's own bundle object before the request
				// is sent.
				params[0].putString("auth",
					prefs.getString("VerifyCode", ""));
			}
			try {
				responseStr = HttpComm.getRequest(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return responseStr;
	}
	
	@Override
    protected void onPostExecute(String result) {
        if(callback != null){
        	if(result == null){
        		callback.onError(null);
        	}
        	else{
        		Bundle bundle = new Bundle();
        		bundle.putString("result", result);
        		callback.onSuccess(bundle);
        	}
        	callback.onFinished();
        }
    }
}
