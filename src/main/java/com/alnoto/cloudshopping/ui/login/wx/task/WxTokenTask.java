/*
 * Turns a string argument into a WeChat access token and checks registration with the app server,
 * all on a background thread. It builds the token URL, fetches it and parses the JSON into
 * WxTokenBean through WxTokenTypeToken. If errcode is 0, it sends openid, access token and unionid
 * to the server, and code 0 also logs in and syncs the profile into personalInfo. The returned
 * CodeBean goes to onPostExecute, which calls onTokenResult or onRequestFailed and then
 * onTaskFinished.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.bean.WxTokenBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.WeChatConfig;

public class WxTokenTask extends BackgroundTask<String, Void, CodeBean> {
	public static final String TAG = "GetWxTokenTask";
	
	PersonalInfoBean personalInfo;
	private Context context;
	private WxTokenCallback callback;
		
	public WxTokenTask(Context context, WxTokenCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected CodeBean doInBackground(String... params) {
		// A null or empty argument returns null, which reaches onRequestFailed.
		if (params == null || params[0] == null || params[0].equals("")) {
			return null;
		}
		CodeBean result = null;
        try {
        	String url = WeChatConfig.getAccessTokenUrl(params[0]);
            String res = HttpComm.doGet(url);
            WxTokenBean bean = null;
            if(res != null && !res.equals("")) {
            	Gson gson = new Gson();
            	bean = gson.fromJson(res, new WxTokenTypeToken(this).getType());
            	AppLog.logLine("unionid: " + bean.getUnionid());
            }
            // A missing body or a non-zero errcode leaves result null.
            if(bean != null && bean.getErrcode() == 0) {
	            // 传递unionId过去，然后登录
	    		Bundle args = new Bundle();
	    		args.putString("webTag", "Register");
	    		args.putString("action", "checkWeiXinuserRegsiter");
	    		args.putString("openid", bean.getOpenid());
	    		args.putString("accesstoken", bean.getAccess_token());
	    		args.putString("unionid", bean.getUnionid());
	    		result = HttpComm.requestStatus(args);
	    		if(result == null || result.getCode() != 0) {
	    			ConfigStore.enqueueLog("checkWeiXinuserRegsiter", result);
	    		}
				// Codes other than 0 are only logged with their messages; the result is still
				// returned and passed to onTokenResult.
				if (result != null) {
		    		switch (result.getCode()) {
		    		case 0:
		    			AppLog.logInfo(TAG, "微信登陆成功");
		    			personalInfo = HttpComm.loginAndSync(context, result);
		    			break;
		    		case 1:
		    			AppLog.logInfo(TAG, "微信登陆，用户不存在");
		    			break;
		    		case 3:
		    			AppLog.logError(TAG, "微信登陆，账户冻结");
		    			break;
		    		case -2:
		    			AppLog.logError(TAG, "微信登陆，异常");
		    			break;
		    		case -3:
		    			AppLog.logError(TAG, "微信登陆，初始");
		    			break;
		    		case -1:
		    			AppLog.logError(TAG, "微信登陆，参数非法");
		    			break;
		    			default: 
		    				break;
		    		}
		    	} else {
		    		// Reached when the server gave no response.
		    		AppLog.logError(TAG, "Bean == NULL");
		    	}
            }
        } catch (Exception e) {
            // Any exception, such as a parse failure, is printed and turns the result into null.
            e.printStackTrace();
            result = null;
        }
		return result;
	}

	@Override
	protected void onPreExecute() {
    	if(callback != null) {
    		callback.onTaskStarted();
    	}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(CodeBean result) {
		if(!isCancelled()) {
        	if(callback != null) {
				// personalInfo is set only for code 0, so other codes deliver null.
				if (result != null) {
					callback.onTokenResult(result, personalInfo);
				} else {
					callback.onRequestFailed();
				}
                callback.onTaskFinished();
			}
			super.onPostExecute(result);
		}
	}
}
