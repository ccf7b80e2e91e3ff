/*
 * Checks that WeChat is reachable, fills a PayReq from the server's order text, registers an app
 * id and sends the request. Every early failure becomes a pay-result broadcast through
 * WXPayEntryActivity.sendPayResult, so the waiting screen gets an answer either way.
 */
package com.alnoto.cloudshopping.wxapi;

import android.content.Context;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.WeChatConfig;

import org.json.JSONObject;

/**
 * Hands an order that the server prepared (SubmitPaymentBean.packageSwift or packageZwx) to WeChat
 * Pay. WeChat answers through WXPayEntryActivity.
 */
public class WeiXinPay {

	/**
	 * The order comes as a JSON object, or as "key=value&..." text, with WeChat's app-pay fields:
	 * appid, partnerid, prepayid, noncestr, timestamp, package and sign. When WeChat is missing
	 * or the order cannot be sent, a failed result is broadcast at once so the screen stops
	 * waiting.
	 */
	public static void startPay(Context context, String payInfo) {
		IWXAPI api = GlobalApplication.getWxApi();
		if (api == null || !api.isWXAppInstalled()) {
			AppUtils.showToastRes(context, R.string.wx_not_installed);
			WXPayEntryActivity.sendPayResult(context, BaseResp.ErrCode.ERR_UNSUPPORT);
			return;
		}
		PayReq req = new PayReq();
		try {
			// Leading whitespace is ignored when telling JSON from key=value text. A null payInfo
			// skips both branches, leaving req empty, and is reported as a failure below.
			if (payInfo != null && payInfo.trim().startsWith("{")) {
				JSONObject json = new JSONObject(payInfo);
				// optString uses the fallback only when the key is absent, so an empty "appid"
				// stays empty; in the key=value branch valueOr also replaces empty text.
				req.appId = json.optString("appid", WeChatConfig.getPartnerId());
				req.partnerId = json.optString("partnerid");
				req.prepayId = json.optString("prepayid");
				req.nonceStr = json.optString("noncestr");
				req.timeStamp = json.optString("timestamp");
				req.packageValue = json.optString("package", "Sign=WXPay");
				req.sign = json.optString("sign");
			} else if (payInfo != null) {
				// The "?" prefix lets Uri read the text as a query string, and getQueryParameter
				// decodes each value. For example, "prepayid=wx1&sign=AB" gives prepayid "wx1" and
				// sign "AB"; a missing key gives null.
				Uri fields = Uri.parse("?" + payInfo);
				req.appId = valueOr(fields.getQueryParameter("appid"), WeChatConfig.getPartnerId());
				req.partnerId = fields.getQueryParameter("partnerid");
				req.prepayId = fields.getQueryParameter("prepayid");
				req.nonceStr = fields.getQueryParameter("noncestr");
				req.timeStamp = fields.getQueryParameter("timestamp");
				req.packageValue = valueOr(fields.getQueryParameter("package"), "Sign=WXPay");
				req.sign = fields.getQueryParameter("sign");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// registerApp gets the order's app id when req has one, else the configured partner id.
		api.registerApp(req.appId != null ? req.appId : WeChatConfig.getPartnerId());
		// A null payInfo, a request that checkArgs rejects, or a sendReq that returns false each
		// broadcast ERR_COMM. When sendReq succeeds, the result arrives later through
		// WXPayEntryActivity.
		if (payInfo == null || !req.checkArgs() || !api.sendReq(req)) {
			WXPayEntryActivity.sendPayResult(context, BaseResp.ErrCode.ERR_COMM);
		}
	}

	private static String valueOr(String value, String fallback) {
		// Treats null and empty text alike, so "package=" still falls back to "Sign=WXPay".
		return value == null || "".equals(value) ? fallback : value;
	}
}
