/*
 * Handles the results of the bind-and-login request for BindingLoginFragment. Each result handler
 * first returns without feedback if the fragment is no longer attached. A successful response
 * stores the returned user info and closes the binding activity; anything else becomes a toast,
 * and onComplete clears loginTask so the password can be submitted again.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.login.qq.task.BindQQAccountCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class LoginListenerImpl implements BindQQAccountCallback {

    final BindingLoginFragment fragment;

    LoginListenerImpl(BindingLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.dismissAllDialogs();
        fragment.loginTask = null;
    }

    @Override
    public void onFailure(int code) {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        } else {
            AppUtils.showLongToast(fragment.getActivity(), fragment.getResources()
                    .getString(R.string.msg_http_socket_timeout));
        }
    }

    @Override
    public void onSuccess(CodeBean codeBean, PersonalInfoBean info) {
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }

        if (codeBean != null) {
            // Code 0 means success, and code 3 means too many wrong passwords. Code 1 defers to
            // showLoginError with the state field, and any other code shows its number.
            if (codeBean.getCode() == 0) {
                AppUtils.showLongToast(fragment.getActivity(), "登录成功");
                // Stored in the static AccountActivity.userInfo before finishing, so it outlives
                // this screen.
                AccountActivity.userInfo = info;
                fragment.getActivity().finish();
            } else if (3 == codeBean.getCode()) {
                AppUtils.showLongToast(fragment.getActivity(), "您输入密码错误次数已超过三次，帐号暂时冻结，请5分钟后再试");
            } else if (1 == codeBean.getCode()) {
                fragment.showLoginError(codeBean.getState());
            } else {
                AppUtils.showLongToast(fragment.getActivity(), "未知登录异常，错误代码code：" + codeBean.getCode());
                return;
            }
        } else {
            AppUtils.showLongToast(fragment.getActivity(), fragment.getResources()
                    .getString(R.string.msg_http_socket_timeout));
        }

    }

    @Override
    public void onCancel() {
    }

}
