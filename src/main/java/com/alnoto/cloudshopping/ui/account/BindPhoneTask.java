/*
 * Sends the SMS code typed in BindPhoneVerifyFragment to the server's verifyMobileSn action, along
 * with the fragment's phone number, its "key" argument and the stored VerifyCode auth value, then
 * acts on the reply's status code. doInBackground stores the reply in result. onPostExecute
 * dismisses the fragment's dialogs, reads result and shows a toast for each known code.
 */
package com.alnoto.cloudshopping.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class BindPhoneTask extends BackgroundTask<Void, Void, Void> {

	final BindPhoneVerifyFragment fragment;
	/**
	 * Stays null when requestStatus returns null; onPostExecute then only dismisses the dialogs.
	 */
	public CodeBean result;

	public BindPhoneTask(BindPhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs before VerifyCode is read below, so the auth value sent is whatever that preference
		// holds after the refresh.
		AppUtils.refreshLoginUser(fragment.getActivity());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getInstance());
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "Member");
		bundle.putString("action", "verifyMobileSn");
		bundle.putString("key", fragment.getArguments().getString("key"));
		bundle.putString("auth", prefs.getString("VerifyCode", ""));
		bundle.putString("sn", fragment.codeInput.getText().toString());
		bundle.putString("mobile", fragment.phone);
		result = HttpComm.requestStatus(bundle);
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		fragment.dismissAllDialogs();
		if (result != null) {
			switch (result.getCode()) {
			case 0:
				AppUtils.showLongToast(fragment.getActivity(), "绑定成功");
				// The activity's own launching intent carries the verified number back under
				// "mobile", so the caller receives it with RESULT_OK.
				Intent i = fragment.getActivity().getIntent();
				i.putExtra("mobile", fragment.phone);
				fragment.getActivity().setResult(Activity.RESULT_OK, i);
				fragment.getActivity().finish();
				break;
			case 1:
				AppUtils.showLongToast(fragment.getActivity(), "绑定失败");
				break;
			case 2:
				AppUtils.showLongToast(fragment.getActivity(), "验证码错误");
				break;
			case 7:
				AppUtils.showToast(fragment.getActivity(), "验证码错误次数过多，请重新发送验证码", Toast.LENGTH_LONG);
				fragment.getActivity().onBackPressed();
				break;
			case 10:
				AppUtils.showLongToast(fragment.getActivity(), "用户未登录或登录已超时");
				break;
			default:
				break;
			}
		}
	}
	
}
