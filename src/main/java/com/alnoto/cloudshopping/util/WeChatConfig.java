/*
 * Hands out the WeChat and QQ app ids kept as constants, and builds the WeChat OAuth token request
 * URL from them.
 */
package com.alnoto.cloudshopping.util;

/**
 * Ids of the app at the WeChat open platform and at QQ Connect, and the WeChat sign-in token URL.
 * This copy holds no real ids: the values below are placeholders, and the WeChat app secret is
 * left empty. A build that signs in with WeChat or QQ must put the registered values here.
 */
public class WeChatConfig {

	/**
	 * Placeholder WeChat AppID (the form WeChat gives: "wx" and 16 hex digits).
	 */
	private static final String WX_APP_ID = "wx0000000000000000";

	/**
	 * WeChat AppSecret: not in this copy.
	 */
	private static final String WX_APP_SECRET = "";

	/**
	 * Placeholder QQ Connect app id.
	 */
	private static final String QQ_APP_ID = "100000000";

	/**
	 * WeChat's OAuth endpoint that trades the code from the sign-in for an access token and the
	 * user's openid/unionid.
	 */
	private static final String WX_ACCESS_TOKEN_URL =
			"https://api.weixin.qq.com/sns/oauth2/access_token?appid=%1$s&secret=%2$s&code=%3$s&grant_type=authorization_code";

	/**
	 * The app's WeChat AppID, with which the IWXAPI is created and registered.
	 */
	public static String getPartnerId() {
		return WX_APP_ID;
	}

	/**
	 * The app's QQ Connect app id, for Tencent.createInstance.
	 */
	public static String getAppId() {
		return QQ_APP_ID;
	}

	public static String getAccessTokenUrl(String code) {
		// Fills the three numbered slots with the app id, the secret and the sign-in code, in that
		// order, inserting each as plain text.
		return String.format(WX_ACCESS_TOKEN_URL, WX_APP_ID, WX_APP_SECRET, code);
	}
}
