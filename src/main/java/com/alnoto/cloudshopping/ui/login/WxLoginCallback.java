/*
 * Handles the WeChat token task for LoginActivity. It shows the loading view while the task runs,
 * clears activity.wxLoginTask when done, and routes the returned code. Code 0 stores the personal
 * info and finishes login through handleLoginResult(1). Code 1 with a key opens WxBindingActivity
 * and closes the login screen. Negative codes are only logged, and code 3 shows an illegal-login
 * toast.
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.Intent;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.login.wx.WxBindingActivity;
import com.alnoto.cloudshopping.ui.login.wx.task.WxTokenCallback;

class WxLoginCallback implements WxTokenCallback {

	final LoginActivity activity;

	WxLoginCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStarted() {
		activity.showLoading();
	}

	@Override
	public void onTaskFinished() {
		activity.hideLoading();
		activity.wxLoginTask = null;
	}

	@Override
	public void onRequestFailed() {
		AppUtils.showToastRes(activity, R.string.wx_token_failed);
	}

	@Override
	public void onTokenResult(final CodeBean bean, final PersonalInfoBean personalInfo) {
		AppLog.logInfo(activity.TAG, "WxTokenListener.success: " + bean.getCode());
		// Codes not listed, such as 2, fall through with no action beyond the log line above.
		switch (bean.getCode()) {
		case -3:
			AppLog.logError(activity.TAG, "微信登陆，初始");
			break;
		case -2:
			AppLog.logError(activity.TAG, "微信登陆，异常");
			break;
		case -1:
			AppLog.logError(activity.TAG, "微信登陆，参数非法");
			break;
		case 0:
			AppLog.logInfo(activity.TAG, "微信登陆成功");
			activity.failedAttempts = activity.failedAttempts;
			activity.resultCode = activity.resultCode;
			activity.personalInfo = personalInfo;
			activity.handleLoginResult(1);
			break;
		case 1:
			AppLog.logInfo(activity.TAG, "微信登陆，用户不存在");
			// Without a key there is nothing to hand to the binding screen, so this case only
			// logs.
			if (bean.getKey() != null) {
				Intent intent = new Intent(activity, WxBindingActivity.class);
				intent.putExtra("key", bean.getKey());
				activity.startActivity(intent);
				activity.finish();
			} else {
				AppLog.logLine("微信登录,注册验证码错误");
			}
			break;
		case 3:
			AppUtils.showToastRes(activity, R.string.illegal_login);
			break;
		}
	}
}
