/*
 * Sends the new number to the server's Member verifySMS action in the background, then turns the
 * returned status code into a toast on the UI thread. On code 0 it passes the key this fragment
 * received, together with the number, on to BindPhoneVerifyFragment.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class AlterPhoneBindingTask extends BackgroundTask<Void, Void, Void> {

	final AlterPhoneBindingFragment fragment;
	/**
	 * Written by doInBackground and read in onPostExecute; a null value is treated as a failed
	 * submission.
	 */
	public CodeBean result;
	
	AlterPhoneBindingTask(AlterPhoneBindingFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// The login user is refreshed before the stored VerifyCode is read for the auth field.
		AppUtils
				.refreshLoginUser(GlobalApplication.getAppContext());
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		Bundle data = new Bundle();
		data.putString("webTag", "Member"); 
		data.putString("action", "verifySMS"); 
		data.putString("auth", pref.getString("VerifyCode", "")); //从SharedPrefence中获取
        data.putString("mobile", fragment.phoneEdit.getText().toString());
		result = HttpComm.requestStatus(data);
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		// Dialogs are dismissed first, so every outcome, including a null result, leaves no
		// loading dialog behind.
		fragment.dismissAllDialogs();
		if (result != null) {
				switch (result.getCode()) {
				case -2:
					AppUtils.showLongToast(fragment.getActivity(), "异常");
					break;
				case -1:
					AppUtils.showLongToast(fragment.getActivity(), "缓存更新失败");
					break;
				case 0:
					AppUtils.showLongToast(fragment.getActivity(), "发送成功");
					Bundle data = new Bundle();
					// The key comes from this fragment's arguments, which VerifyPhoneSnTask sets
					// from its successful result.
					data.putString("key", fragment.getArguments().getString("key"));
					data.putString("phone", fragment.phoneEdit.getText().toString());
					((BaseFragmentActivity) fragment.getActivity()).switchFragment(
							"BindPhoneVerifyFragment",
							BindPhoneVerifyFragment.class, data);
					break;
				case 1:
					AppUtils.showLongToast(fragment.getActivity(), "短信发送失败");
					break;
				case 2:
					AppUtils.showLongToast(fragment.getActivity(), "请求过于频繁，请稍后再试");
					break;
				case 3:
					AppUtils.showLongToast(fragment.getActivity(), "该号码已被注册");
					break;
				// Any other code is shown as it is; for example, 5 gives the error-code toast with
				// 5 appended.
				default:
					AppUtils.showLongToast(fragment.getActivity(), "错误代码： " + result.getCode());
					break;
				}
		} else {
			AppUtils.showLongToast(fragment.getActivity(), "提交数据失败，请检查网络或重新提交");
		}
	}

}
