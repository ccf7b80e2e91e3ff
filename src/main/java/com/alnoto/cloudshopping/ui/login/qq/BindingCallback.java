/*
 * Receives the results of the send-code request started by BindingFragment and moves the binding
 * flow forward. A result code of 1 in onSuccess pushes BindingVerifyFragment, and code 24 in
 * onAccountExists pushes BindingLoginFragment; both get the server key and the typed phone number,
 * and both go on the back stack. onStart shows a wait dialog, and onComplete dismisses it and
 * clears the fragment's task so the button can send again.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.login.qq.task.RegisterQQUserInfoCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class BindingCallback implements RegisterQQUserInfoCallback {

    final BindingFragment fragment;

    BindingCallback(BindingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(int code) {
        // Each handler checks getActivity first, since the fragment may be detached when the
        // request returns.
        if (fragment.getActivity() != null) {
            ((BindingActivity) fragment.getActivity()).pendingCode="";
            AppUtils.showToastRes(fragment.getActivity(), R.string.msg_request_failed);
        }

    }

    @Override
    public void onSuccess(int code, int checkResult, String key) {
        // Any other code is ignored here.
        if (fragment.getActivity() != null && 1 == code) {
            //呼出验证码验证界面
            Bundle args = new Bundle();
            args.putString("key", key);
            args.putString("tel",fragment.phoneInput.getText().toString());
            FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager()
                    .beginTransaction().add(android.R.id.content, BindingVerifyFragment.newInstance(args), "BindingVerifyFragment");
            // Kept on the back stack so BindingActivity.onBackPressed returns to the phone entry
            // screen.
            transaction.addToBackStack(null);
            fragment.commitTransaction(transaction);
        }
    }

    @Override
    public void onStart() {
        if (fragment.getActivity() != null) {
            fragment.showMessageDialog(fragment.getResources().getString(R.string.msg_dialog_wait));
        }

    }

    @Override
    public void onAccountExists(int code, int checkResult, String key) {
        if (fragment.getActivity() != null && 24==code) {
            Bundle args = new Bundle();
            args.putString("tel", fragment.phoneInput.getText().toString());
            args.putString("key", key);
            FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager()
                    .beginTransaction().add(android.R.id.content, BindingLoginFragment.newInstance(args));
            transaction.addToBackStack(null);
            fragment.commitTransaction(transaction);
        }
    }

    @Override
    public void onComplete() {
        if (fragment.getActivity() != null) {
            fragment.dismissAllDialogs();
            // While sendCodeTask is non-null, taps on the bind button only show the wait dialog;
            // clearing it allows a new request.
            fragment.sendCodeTask = null;
        }

    }

}
