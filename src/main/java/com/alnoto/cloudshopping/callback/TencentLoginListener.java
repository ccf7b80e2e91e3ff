/*
 * Tencent login listener that shows a toast on cancel, ignores errors, and passes a completed
 * login's JSON response to handleResult as text.
 */
package com.alnoto.cloudshopping.callback;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

import org.json.JSONObject;

public class TencentLoginListener implements IUiListener {
	private Context context;

	public TencentLoginListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCancel() {
		AppUtils.showToastRes(context, R.string.str_qq_login_cancelled);
	}

	@Override
	public void onError(UiError error) {
	}

	@Override
	public void onComplete(Object response) {
		handleResult(((JSONObject) response).toString());
	}

	/**
	 * Empty here; a subclass can override it to handle the JSON text of a completed login.
	 */
	protected void handleResult(String result) {
	}
}
