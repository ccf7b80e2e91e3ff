/*
 * Stand-in for the QQ Connect SDK's Tencent (the SDK is not served by any registry this build can
 * reach). There is no QQ app or QQ server here. When the system property stub.qq.openid names a QQ
 * account, login() signs in as that account, as the QQ app's return would: it sets its own session
 * (that openid, a token it makes, an expiry of 90 days) and hands the listener's onComplete() the
 * response JSON with those values. Without the property login() ends in a cancel. Either way the
 * listener is called on the main thread once login() has returned (as when the QQ screen comes
 * back). The session (token, expiry and openid the app stores from a sign-in response) is kept for
 * real: it is valid while both are set and the token has not expired. onActivityResultData hands a
 * sign-in result back to the listener: RESULT_OK with the JSON response in the string extra
 * RESULT_EXTRA -> onComplete(JSONObject); unreadable JSON -> onError; anything else -> onCancel.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

	/** The extra of a sign-in result that holds the JSON response. */
	public static final String RESULT_EXTRA = "key_response";
	/** Request codes of the QQ sign-in screen. */
	public static final int REQUEST_LOGIN = 11101;
	public static final int REQUEST_API = 10102;

	private String accessToken;
	private String openId;
	private long expiresAt;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/** Returns 0: the sign-in has started; its end reaches the listener. */
	public int login(Activity activity, String scope, final IUiListener listener) {
		String account = System.getProperty("stub.qq.openid");
		JSONObject signedIn = null;
		if (!TextUtils.isEmpty(account)) {
			String token = UUID.randomUUID().toString().replace("-", "");
			String expiresIn = "7776000";
			setAccessToken(token, expiresIn);
			setOpenId(account);
			try {
				signedIn = new JSONObject().put("ret", 0).put("openid", account)
						.put("access_token", token).put("expires_in", expiresIn);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		final JSONObject response = signedIn;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (response == null) {
						listener.onCancel();
					} else {
						listener.onComplete(response);
					}
				}
			});
		}
		return 0;
	}

	/** Returns true when the result was a sign-in's and reached the listener. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
			IUiListener listener) {
		if (listener == null || (requestCode != REQUEST_LOGIN && requestCode != REQUEST_API)) {
			return false;
		}
		String response = data == null ? null : data.getStringExtra(RESULT_EXTRA);
		if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(response)) {
			listener.onCancel();
			return true;
		}
		try {
			listener.onComplete(new JSONObject(response));
		} catch (JSONException e) {
			listener.onError(new UiError(-4, "unreadable response", response));
		}
		return true;
	}

	/** @param expiresIn seconds from now, as the sign-in response gives it */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		long seconds;
		try {
			seconds = Long.parseLong(expiresIn.trim());
		} catch (RuntimeException e) {
			seconds = 0;
		}
		expiresAt = SystemClock.elapsedRealtime() + seconds * 1000;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)
				&& SystemClock.elapsedRealtime() < expiresAt;
	}
}
