/*
 * Connects RegisterSmsTask's lifecycle to BindingVerifyFragment. When the task starts it shows the
 * submit dialog, it passes any returned code to the fragment's handleCodeResult, and it shows a
 * toast when no result arrives. On completion it dismisses the dialogs and clears the fragment's
 * registerTask, so the next confirm click can start a new request.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.ui.login.qq.task.RegisterCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class BindingVerifyCallback implements RegisterCallback {
	
	final BindingVerifyFragment fragment;

	BindingVerifyCallback(BindingVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailure(int status) {
		// RegisterSmsTask reports status 0 when no response came back; any other status is ignored
		// here.
		if (status == 0) {
			AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.app_server_error));
		}
	}

	@Override
	public void onSuccess(CodeBean codeBean) {
		if (codeBean != null) {
	    	fragment.handleCodeResult(codeBean);
		} else {
			AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.app_unkown_error));
		}
	}

	@Override
	public void onStart() {
		fragment.showMessageDialog(fragment.getResources().getString(R.string.app_submit));
	}

	@Override
	public void onComplete() {
    	fragment.dismissAllDialogs();
    	fragment.registerTask = null;
	}
}
