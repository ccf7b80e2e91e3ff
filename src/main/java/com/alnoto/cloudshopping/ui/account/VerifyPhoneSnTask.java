/*
 * Checks the SMS code typed in AlterPhoneFragment against the phone from its arguments, using the
 * Member verifyorgMobileSn action, then reacts to the status code on the UI thread. Success passes
 * the returned key to AlterPhoneBindingFragment, whose task forwards it to the next screen.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class VerifyPhoneSnTask extends BackgroundTask<Void, Void, Void> {

	final AlterPhoneFragment fragment;
	public CodeBean result;
	
	VerifyPhoneSnTask(AlterPhoneFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// The login user is refreshed before the stored VerifyCode is read as auth.
		AppUtils
				.refreshLoginUser(GlobalApplication.getAppContext());
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		Bundle data = new Bundle();
		data.putString("webTag", "Member"); 
		data.putString("action", "verifyorgMobileSn"); 
		data.putString("auth", pref.getString("VerifyCode", ""));
        data.putString("mobile", fragment.getArguments().getString("phone"));
        // sn is the code the user typed, which checkVerifyCode has already passed before this task
        // starts.
        data.putString("sn", fragment.codeEdit.getText().toString());
		result = HttpComm.requestStatus(data);
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		fragment.dismissAllDialogs();
		// Each branch tests result for null. A null result, like any code not listed, matches no
		// branch and shows nothing beyond the dismissed dialog.
		if (result != null && result.getCode() == 0) {
				AppUtils.showLongToast(fragment.getActivity(), "验证成功");
				Bundle data = new Bundle();
				data.putString("key", result.getKey());
				((BaseFragmentActivity) fragment.getActivity()).switchFragment(
						"AlterPhoneBindingFragmant",
						AlterPhoneBindingFragment.class, data);
		} else if (result != null && result.getCode() == -1) {
			AppUtils.showLongToast(fragment.getActivity(), "参数错误");
		} else if (result != null && result.getCode() == 1) {
			AppUtils.showLongToast(fragment.getActivity(), "验证失败，请确认是否已发送短信或重新发送");
		} else if (result != null && result.getCode() == 2) {
			AppUtils.showLongToast(fragment.getActivity(), "验证码错误 ");
		} else if (result != null && result.getCode() == 7) {
			// With too many wrong codes, the toast is shown and the screen backs out, so a new
			// code must be requested.
			AppUtils.showToast(fragment.getActivity(), "验证码错误次数过多，请重新发送验证码", Toast.LENGTH_LONG);
			fragment.getActivity().onBackPressed();
		} else if (result != null && result.getCode() == 10) {
			AppUtils.showLongToast(fragment.getActivity(), "用户未登录或登录已超时 ");
		}
	}

}
