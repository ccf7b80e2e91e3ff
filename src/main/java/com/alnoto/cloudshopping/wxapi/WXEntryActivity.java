/*
 * Receives the intent WeChat starts this activity with and passes it to the shared IWXAPI from
 * GlobalApplication for parsing. The parsed request or response comes back through onReq or onResp
 * on this same object. Every path ends in finish(): either handleIntent turned the intent down, or
 * one of the two callbacks ran. onNewIntent calls setIntent before handle, so later getIntent
 * calls return the intent that was actually handled.
 */
package com.alnoto.cloudshopping.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.alnoto.cloudshopping.GlobalApplication;

/**
 * Started by WeChat with the answer to a sign-in (WxApiHelper.requestAuth) or a share. A sign-in
 * answer goes out as a broadcast with action BROADCAST_ACTION_WX_AUTH_SUCCESS, which LoginActivity's
 * WxLoginReceiver listens for: the authorisation code under EXTRA_CODE when the user agreed, no
 * code when the sign-in was refused or cancelled. Shows nothing itself.
 */
public class WXEntryActivity extends Activity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

	public static final String BROADCAST_ACTION_WX_AUTH_SUCCESS = "com.alnoto.cloudshopping.wxapi.WXEntryActivity.BROADCAST_ACTION_WX_AUTH_SUCCESS";

	public static final String EXTRA_CODE = "code";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handle(intent);
	}

	private void handle(Intent intent) {
		IWXAPI api = GlobalApplication.getWxApi();
		// When there is no API or handleIntent returns false, no callback will arrive, so the
		// activity is closed here rather than left open.
		if (api == null || !api.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			Intent result = new Intent(BROADCAST_ACTION_WX_AUTH_SUCCESS);
			// setPackage limits the broadcast to this app's own package, so only its receivers get
			// the code.
			result.setPackage(getPackageName());
			// The code is added only when errCode is ERR_OK and the response really is a
			// SendAuth.Resp. On any other errCode the broadcast still goes out, just without
			// EXTRA_CODE.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
				result.putExtra(EXTRA_CODE, ((SendAuth.Resp) resp).code);
			}
			sendBroadcast(result);
		}
		finish();
	}
}
