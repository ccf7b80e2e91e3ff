/*
 * Sends a POST request through HttpComm.postRequest, built from the first Bundle argument, on a
 * background thread and returns the raw response text. When needAuth is set, the login user is
 * refreshed and the stored VerifyCode is added to the bundle as auth before sending. On the main
 * thread a null result triggers onError(null), and any other text is passed to onSuccess in a
 * bundle under result. onFinished is then called whenever a listener is set.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class ApiStringRequestTask extends BackgroundTask<Bundle, Void, String> {
	
	private OrderPaperListener callback;
	
	private boolean needAuth;
	
	public ApiStringRequestTask() {
        this(null, false);
    }
	
	public ApiStringRequestTask(OrderPaperListener callback){
		this(callback, false);
	}
	
	public ApiStringRequestTask(OrderPaperListener callback, boolean needAuth) {
        this.callback = callback;
        this.needAuth = needAuth;
    }
	
	public ApiStringRequestTask(boolean needAuth) {
        this(null, needAuth);
    }
	
	@Override
	protected String doInBackground(Bundle... params) {
		String responseStr = null;
		// Extra arguments are ignored, and an empty argument list leaves the response null, which
		// is reported as onError.
		if (params.length != 0) {
			if(needAuth){
				AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
				SharedPreferences prefs = PreferenceManager
		                .getDefaultSharedPreferences(
		                        GlobalApplication.getAppContext());
				params[0].putString("auth",
					prefs.getString("VerifyCode", ""));
			}
			try {
				responseStr = HttpComm.postRequest(params[0]);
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
	
	/**
	 * Adds nothing to the base behaviour, and this class never publishes progress.
	 */
	@Override
	protected void onProgressUpdate(Void... progress) {
        super.onProgressUpdate(progress);
    }
    
}
