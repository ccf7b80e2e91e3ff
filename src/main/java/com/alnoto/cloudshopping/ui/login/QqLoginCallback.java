package com.alnoto.cloudshopping.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tauth.d;
import com.alnoto.cloudshopping.callback.TencentLoginListener;

import org.json.JSONObject;

/**
 * Tencent listener bound to LoginActivity. Both a() overloads hide the loading view before
 * delegating to the superclass.
 */
class QqLoginCallback extends TencentLoginListener {

	final LoginActivity activity;

	QqLoginCallback(final LoginActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.hideLoading();
		super.a();
	}

	@Override
	public void a(d response) {
		activity.hideLoading();
		super.a(response);
	}

	@Override
	public void a(Object response) {
		JSONObject jo = (JSONObject) response;
		String token;
		String time;
		String uid;
		// If any of the three keys is missing, getString throws and nothing is stored. The
		// response still reaches the superclass.
		try {
			token = jo.getString("access_token");
			time = jo.getString("expires_in");
			uid = jo.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(uid)) {
				activity.tencent.a(token, time);
				activity.tencent.a(uid);
			}
		} catch (Exception e) {
		}
		super.a(response);
	}

	@Override
	protected void handleResult(String result) {
		// loginWithQQ runs before the superclass handles the result.
		activity.loginWithQQ();
		super.handleResult(result);
	}

}
