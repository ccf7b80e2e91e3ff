/*
 * Handles RegisterWeixinUserTask outcomes for BindingPhoneFragment. Result 24 from onAccountExists
 * stacks BindingLoginFragment for the existing account, and result 1 from onSmsSent stacks
 * WxBindingVerifyFragment. Both pass the typed phone number and the returned key, are added over
 * android.R.id.content, and go on the back stack so that back returns to the phone screen.
 * onTaskStarted and onTaskFinished show and dismiss the wait dialog, and onTaskFinished also
 * clears registerTask.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.login.wx.task.RegisterCallback;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 绑定回调实现
 */
class RegisterCallbackImpl implements RegisterCallback {

	final BindingPhoneFragment fragment;

	RegisterCallbackImpl(BindingPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int result) {
		// A failure clears the static unionId held by WxBindingActivity.
		WxBindingActivity.unionId = "";
		if (fragment.getActivity() != null) {
			AppUtils.showToastRes(fragment.getActivity(), R.string.register_error1);
		}
	}

	@Override
	public void onAccountExists(int result, int err, String key) {
		if (fragment.getActivity() != null) {
			// Other result values are ignored. The tag used here equals BindingLoginFragment.TAG.
			if (24 == result) {
				Bundle args = new Bundle();
				args.putString(BindingLoginFragment.EXTRA_TEL, fragment.phoneInput.getText().toString());
				args.putString(BindingLoginFragment.EXTRA_KEY, key);

				FragmentTransaction ft = fragment.getActivity()
						.getSupportFragmentManager().beginTransaction();
				ft.add(android.R.id.content,
						BindingLoginFragment.newInstance(args),
						"WxBindingAndLoginFragment").addToBackStack(null);
				fragment.commitTransaction(ft);
			}
		}
	}

	@Override
	public void onSmsSent(int result, int err, String key, String vcode) {
		if (fragment.getActivity() != null) {
			// Other result values leave the phone screen as it is.
			if (1 == result) {
				Bundle args = new Bundle();
				args.putString(BindingLoginFragment.EXTRA_KEY, key);
				args.putString(BindingLoginFragment.EXTRA_TEL, fragment.phoneInput.getText().toString());
				FragmentTransaction ft = fragment.getActivity()
						.getSupportFragmentManager().beginTransaction();
				ft.add(android.R.id.content,
						WxBindingVerifyFragment.newInstance(args),
						"WxBindingVerifyFragment").addToBackStack(null);
				fragment.commitTransaction(ft);
			}
		}
	}

	@Override
	public void onTaskStarted() {
		fragment.showMessageDialog(fragment.getResources().getString(
				R.string.processing_hold_on));
	}

	@Override
	public void onTaskFinished() {
		fragment.dismissAllDialogs();
		fragment.registerTask = null;
	}

	@Override
	public void onReset() {
	}
}
