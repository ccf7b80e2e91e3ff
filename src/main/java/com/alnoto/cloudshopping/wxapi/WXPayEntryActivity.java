/*
 * Overrides only onResp, so onCreate, onNewIntent and intent handling are inherited from
 * WXEntryActivity. Pay responses become an in-app broadcast through sendPayResult, which WeiXinPay
 * also calls directly when a payment never reaches WeChat.
 */
package com.alnoto.cloudshopping.wxapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Started by WeChat with the result of a payment (WeiXinPay.startPay). The result goes out as a
 * broadcast with action ACTION_PAY_RESULT and the WeChat error code under EXTRA_PAY_RESULT_CODE
 * (0 paid, -1 failed, -2 cancelled), which the pay and recharge screens' PayResultReceivers
 * listen for. Shows nothing itself; it hands WeChat's intent over as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {

	public static final String ACTION_PAY_RESULT = "com.alnoto.cloudshopping.wxapi.WXPayEntryActivity";

	public static final String EXTRA_PAY_RESULT_CODE = "pay_result_code";

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type, a sign-in response included, are dropped without a
		// broadcast, and the activity finishes either way.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			sendPayResult(this, resp.errCode);
		}
		finish();
	}

	/**
	 * Broadcasts a payment result inside this app.
	 */
	static void sendPayResult(Context context, int resultCode) {
		Intent result = new Intent(ACTION_PAY_RESULT);
		result.setPackage(context.getPackageName());
		result.putExtra(EXTRA_PAY_RESULT_CODE, resultCode);
		context.sendBroadcast(result);
	}
}
