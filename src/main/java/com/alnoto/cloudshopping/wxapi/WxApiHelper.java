/*
 * Builds one SendAuth request per call. It uses the shared IWXAPI from GlobalApplication,
 * registers the configured id before each send, and keeps the Activity only for the toast.
 */
package com.alnoto.cloudshopping.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.WeChatConfig;

/**
 * Starts a WeChat sign-in for LoginActivity. WeChat answers through WXEntryActivity.
 */
public class WxApiHelper {

	/**
	 * Asks only for the user's public profile.
	 */
	private static final String AUTH_SCOPE = "snsapi_userinfo";

	private final Activity activity;

	public WxApiHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the sign-in request to WeChat. False, after a toast, when WeChat is not installed or
	 * the request could not be sent; the caller then has nothing to wait for.
	 */
	public boolean requestAuth() {
		IWXAPI api = GlobalApplication.getWxApi();
		// A null API is treated the same as WeChat being missing.
		if (api == null || !api.isWXAppInstalled()) {
			AppUtils.showToastRes(activity, R.string.wx_not_installed);
			return false;
		}
		api.registerApp(WeChatConfig.getPartnerId());
		SendAuth.Req req = new SendAuth.Req();
		req.scope = AUTH_SCOPE;
		// The state is the current time in milliseconds; the broadcast from WXEntryActivity
		// carries only the code, not this state.
		req.state = String.valueOf(System.currentTimeMillis());
		return api.sendReq(req);
	}
}
