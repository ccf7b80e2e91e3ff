/*
 * Reports CheckMobileTask outcomes to SetPasswordFragment. Code 0 finishes the hosting activity,
 * any other code shows the registration error, and a null result does nothing. The task hooks show
 * and dismiss the wait dialog and clear setPasswordTask so that a new submit is allowed.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.ui.login.wx.task.CheckMobileCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class SetPasswordCallbackImpl implements CheckMobileCallback {

	final SetPasswordFragment fragment;

	SetPasswordCallbackImpl(SetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError() {
		AppUtils.showLongToast(fragment.getActivity(),
				fragment.getString(R.string.register_error1));
	}

	@Override
	public void onResult(CodeBean codeBean) {
		if (codeBean != null) {
			if (codeBean.getCode() == 0) {
				fragment.getActivity().finish();
			} else {
				onError();
			}
		}
	}

	@Override
	public void onTaskStarted() {
		fragment.showMessageDialog(fragment.getString(R.string.processing_hold_on));
	}


	@Override
	public void onTaskFinished() {
		fragment.dismissAllDialogs();
		fragment.setPasswordTask = null;
	}
}
