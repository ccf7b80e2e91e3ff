/*
 * Requests a new SMS code through the Register sendFindSMS action, for the phone in
 * AlterPhoneFragment's arguments. On code 0 it starts the resend countdown through bindHandler.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

class FindSmsCodeTask extends BackgroundTask<Void, Void, Void> {

	final AlterPhoneFragment fragment;
	public CodeBean result;
	
	FindSmsCodeTask(AlterPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... args) {
		Bundle data = new Bundle();
		data.putString("webTag", "Register"); 
		data.putString("action", "sendFindSMS");
		// The number comes from the arguments, not from an input field.
		data.putString("mobile", fragment.getArguments().getString("phone"));
		result = HttpComm.requestStatus(data);
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		fragment.dismissAllDialogs();
		// A null result and every nonzero code give the same failure toast.
		if (result != null && result.getCode() == 0) {
				AppUtils.showLongToast(fragment.getActivity(), "发送成功");
				fragment.bindHandler();
		} else {
			AppUtils.showLongToast(fragment.getActivity(),
					"发送失败，请稍后再试");
		}
	}
}
