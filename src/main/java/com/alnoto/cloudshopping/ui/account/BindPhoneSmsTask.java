/*
 * Asks the server's Member verifySMS action to send a code to the number in BindPhoneFragment,
 * then hands the returned code to the fragment on the UI thread.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class BindPhoneSmsTask extends BackgroundTask<Void, Void, Void> {

	final BindPhoneFragment fragment;
	public CodeBean result;
	
	public BindPhoneSmsTask(BindPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... args) {
		// The login user is refreshed before the VerifyCode preference is read for the auth field.
		AppUtils
				.refreshLoginUser(GlobalApplication.getAppContext());
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		Bundle data = new Bundle();
		data.putString("webTag", "Member");
		data.putString("action", "verifySMS"); //行动验证短信
		data.putString("auth", pref.getString("VerifyCode", "")); //从SharedPrefence中获取
        data.putString("mobile", fragment.phoneEdit.getText().toString());
		result = HttpComm.requestStatus(data);
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		fragment.dismissAllDialogs();
		// A null result has no code to read, so it gets its own failure toast instead of going
		// through handleVerifyResult.
		if (result != null) {
			fragment.handleVerifyResult(result.getCode());
		} else {
			AppUtils.showLongToast(fragment.getActivity(),
					"发送失败");
		}
	}

}
