/*
 * Asks the server's verifySMS action to send a new verification code to the fragment's phone
 * number, using the stored login auth code, and reports the outcome on the main thread. Every
 * outcome except status 0 re-enables the resend button so the user can try again. On status 0 the
 * button is left as it was.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class SendSmsTask extends BackgroundTask<Void, Void, Void> {

	final BindPhoneVerifyFragment fragment;
	public CodeBean result;

	public SendSmsTask(BindPhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Uses the application context, not the fragment's activity, for the refresh and the
		// preferences.
		Context context = GlobalApplication.getAppContext();
		AppUtils.refreshLoginUser(context);
		// 获取用户登录验证码
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "Member");
		bundle.putString("action", "verifySMS");
		bundle.putString("auth", prefs.getString("VerifyCode", ""));
		bundle.putString("mobile", fragment.phone);
		result = HttpComm.requestStatus(bundle);
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		fragment.dismissAllDialogs();
		if (result != null) {
			switch (result.getCode()) {
			case 2:
				AppUtils.showLongToast(fragment.getActivity(), "请求过于频繁");
				fragment.resendButton.setEnabled(true);
				break;
			case -2:
				AppUtils.showLongToast(fragment.getActivity(), "异常");
				fragment.resendButton.setEnabled(true);
				break;
			case 1:
				AppUtils.showLongToast(fragment.getActivity(), "短信发送失败");
				fragment.resendButton.setEnabled(true);
				break;
			case -1:
				AppUtils.showLongToast(fragment.getActivity(), "缓存根性失败");
				fragment.resendButton.setEnabled(true);
				break;
			case 0:
				AppUtils.showLongToast(fragment.getActivity(), "发送成功");
				break;
			// Unlisted codes show the raw number and re-enable resend.
			default:
				AppUtils.showLongToast(fragment.getActivity(), "错误代码： " + result.getCode());
				fragment.resendButton.setEnabled(true);
				break;
			}
		} else {
			AppUtils.showLongToast(fragment.getActivity(), "提交数据失败，请检查网络或重新提交");
			fragment.resendButton.setEnabled(true);
		}
	}

}
