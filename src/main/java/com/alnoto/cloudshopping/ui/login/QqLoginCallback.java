/*
 * Copies the token, expiry and openid from a completed QQ login into activity.tencent and then
 * lets TencentLoginListener continue. On a handled result it calls checkQQLogin before the
 * superclass runs.
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tauth.UiError;
import com.alnoto.cloudshopping.callback.TencentLoginListener;

import org.json.JSONObject;

/**
 * Tencent listener bound to LoginActivity. onCancel and onError hide the loading view before
 * delegating to the superclass.
 */
class QqLoginCallback extends TencentLoginListener {

	final LoginActivity activity;

	QqLoginCallback(final LoginActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.hideLoading();
		super.onCancel();
	}

	@Override
	public void onError(UiError response) {
		activity.hideLoading();
		super.onError(response);
	}

	@Override
	public void onComplete(Object response) {
		JSONObject jo = (JSONObject) response;
		String token;
		String time;
		String uid;
		try {
			token = jo.getString("access_token");
			time = jo.getString("expires_in");
			uid = jo.getString("openid");
			// All three values must be non-empty before any is stored, so a partial response
			// leaves the session unchanged.
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(uid)) {
				activity.tencent.setAccessToken(token, time);
				activity.tencent.setOpenId(uid);
			}
		} catch (Exception e) {
		}
		// A missing key throws inside the try and skips the storing, but the superclass still
		// receives the response.
		super.onComplete(response);
	}

	@Override
	protected void handleResult(String result) {
		// checkQQLogin runs before the superclass handles the result.
		activity.checkQQLogin();
		super.handleResult(result);
	}

}
