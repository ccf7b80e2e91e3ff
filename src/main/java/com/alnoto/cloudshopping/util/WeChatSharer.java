/*
 * Wraps WeChat Open SDK calls made through the shared API object from
 * GlobalApplication.getWxApi(). It builds text and web-page messages and sends them as requests,
 * answers content requests that WeChat sends in, and checks whether WeChat is installed and recent
 * enough. registerWx registers the partner id from WeChatConfig with that API object ahead of any
 * sending. The held Context is used only to look up string resources.
 */
package com.alnoto.cloudshopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;

public class WeChatSharer {

	/**
	 * isWxApiSupported compares the installed WeChat's reported API level with this threshold.
	 */
	private static final int MIN_WX_API_VERSION = 0x21020001;

	private Context context;

	public WeChatSharer(Context context) {
		this.context = context;
	}

	/**
	 * 生成微信exchangeToken
	 * 
	 * @param type
	 * @return
	 */
	private String buildTransactionId(String type) {
		// Type plus the current milliseconds: "webpage" at 12345 ms gives "webpage12345", and a
		// null type leaves just the number. Calls in the same millisecond get the same id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 响应微信传来的文字内容
	 * 
	 * @param extras
	 * @param msg
	 */
	public void respondWithText(Bundle extras, String msg) {
		WXTextObject textObject = new WXTextObject();
		textObject.text = msg;
		WXMediaMessage mediaMessage = new WXMediaMessage(textObject);
		textObject.text = msg;
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		// The reply reuses the transaction of the incoming request rebuilt from the extras, which
		// is how WeChat pairs the response with its request.
		resp.transaction = new GetMessageFromWX.Req(extras).transaction;
		resp.message = mediaMessage;
		GlobalApplication.getWxApi().sendResp(resp);
	}

	/**
	 * 分享文本内容到微信
	 * 
	 * @param msg
	 */
	public void shareText(String msg, int shareType) {
		WXTextObject textObject = new WXTextObject();
		textObject.text = msg;
		WXMediaMessage mediaMessage = new WXMediaMessage();
		mediaMessage.mediaObject = textObject;
		mediaMessage.description = msg;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// shareType goes straight through as the scene, such as SendMessageToWX.Req.WXSceneSession
		// or WXSceneTimeline.
		req.scene = shareType;
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = mediaMessage;
		GlobalApplication.getWxApi().sendReq(req);
	}

	/**
	 * 分享网页内容到微信
	 * 
	 * @param title
	 * @param desc
	 * @param url
	 * @param bitmap
	 */
	public void shareWebPage(String title, String desc, String url,
			Bitmap bitmap, int scene) {
		AppLog.logLine("WeiChatSharer.SendWebPageContent()" + title + "," + desc
				+ "," + url + "," + scene);

		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = url;

		WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
		mediaMessage.title = title;
		mediaMessage.description = (desc == null ? context
				.getResources().getString(R.string.default_wx_title) : desc);
		// Any exception from thumbnail compression or sending is caught and dropped, so a failed
		// share returns normally.
		try {
			mediaMessage.thumbData = BitmapUtils
					.compressToSizeLimit(bitmap, 32.0F);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("webpage");
			req.message = mediaMessage;
			req.scene = scene;

			GlobalApplication.getWxApi().sendReq(req);
		} catch (Exception e) {
		}
	}

	public boolean isWxAppInstalled() {

		// True only when the API object exists and reports WeChat installed; a missing API object
		// gives false with no toast.
		if (GlobalApplication.getWxApi() != null) {
			if (!GlobalApplication.getWxApi().isWXAppInstalled()) {
				AppUtils.showToastResOnMainThread(GlobalApplication
						.getAppContext(), context.getResources().getString(
						R.string.wx_not_installed));
			} else {
				return true;
			}
		}

		return false;
	}

	/**
	 * 判断当前微信SDK是否在TimeLineSupported以上
	 * */
	public boolean isWxApiSupported() {
		// Unlike isWxAppInstalled, this assumes getWxApi() is non-null.
		if (GlobalApplication.getWxApi().getWXAppSupportAPI() >= MIN_WX_API_VERSION) {
			return true;
		}
		return false;
	}

	/**
	 * 微信注册方法，此方法必须在开启微信API之前调用
	 * */
	public boolean registerWx() {
		// 注册到微信平台，注册后此应用才可以被微信识别
		AppLog.logLine("WeiChatSharer.WxReg()");
		// Returns true whatever registerApp reports.
		GlobalApplication.getWxApi().registerApp(WeChatConfig.getPartnerId());
		return true;
	}
}
