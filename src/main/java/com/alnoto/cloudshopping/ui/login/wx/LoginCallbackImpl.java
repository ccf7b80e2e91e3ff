/*
 * Receives the results of the WeChat bind-and-login request for BindingLoginFragment, turns them
 * into toasts, and finishes the hosting activity on success. UI work runs only while the fragment
 * is attached to an activity.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.login.wx.task.WxLoginView;
import com.alnoto.cloudshopping.util.AppUtils;

class LoginCallbackImpl implements WxLoginView {

	final BindingLoginFragment fragment;

	LoginCallbackImpl(BindingLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
		// Clearing loginTask here is what lets the user submit again after a request ends.
		fragment.dismissAllDialogs();
		fragment.loginTask = null;
	}

	@Override
	public void showError(int error) {
		if (fragment.getActivity() != null && fragment.isAdded()) {
			AppUtils.showLongToast(fragment.getActivity(),
					fragment.getResources().getString(R.string.operation_failed));
		}
	}

	@Override
	public void onLoginSuccess(CodeBean codeBean, PersonalInfoBean infoBean) {
		if (fragment.getActivity() != null && fragment.isAdded()) {
			if (codeBean != null) {
				// Code 0 stores the returned profile in AccountActivity.userInfo and finishes the
				// hosting activity. Code 3 reports an account frozen for a while after too many
				// wrong passwords.
				if (codeBean.getCode() == 0 || codeBean.getCode() == 3) {
					if (codeBean.getCode() == 0) {
						AppUtils.showLongToast(fragment.getActivity(), "登录成功");
						AccountActivity.userInfo = infoBean;
						fragment.getActivity().finish();
					} else if (3 == codeBean.getCode()) {
						AppUtils.showLongToast(fragment.getActivity(),
								"您输入密码错误次数已超过三次，帐号暂时冻结，请5分钟后再试");
					} else if (1 == codeBean.getCode()) {
						fragment.showLoginError(codeBean.getState());
					} else {
						AppUtils.showLongToast(fragment.getActivity(), "未知登录异常，错误代码code："
								+ codeBean.getState());
					}
				} else if (codeBean.getCode() == 1) {
					// Code 1 carries the failure reason in state. -3 and -5 share one message, and
					// a state outside -1 to -5 shows nothing.
					switch (codeBean.getState()) {
					case -1:
						AppUtils.showToastRes(fragment.getActivity(),
								R.string.login_error1);
						break;
					case -2:
						AppUtils.showToastRes(fragment.getActivity(),
								R.string.login_error2);
						break;
					case -3:
					case -5:
						AppUtils.showToastRes(fragment.getActivity(),
								R.string.login_error3);
						break;
					case -4:
						AppUtils.showToastRes(fragment.getActivity(),
								R.string.login_error4);
						break;
					}
				} else {
					// Any other code shows a message containing the raw state.
					AppUtils.showLongToast(fragment.getActivity(), "未知登录异常，错误代码state："
							+ codeBean.getState());
				}
			} else {
				// A null result is reported as a generic operation failure.
				AppUtils.showLongToast(fragment.getActivity(),
						fragment.getResources().getString(R.string.operation_failed));
			}
		}
	}
}
