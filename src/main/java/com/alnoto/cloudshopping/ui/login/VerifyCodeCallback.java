/*
 * Reacts to the register task started by SetPasswordFragment. A missing result shows a
 * network-error toast and re-enables nextButton, and a result with code 1 goes to
 * showRegisterResult. When the task ends, registerTask is cleared and showLoadingDialog is called.
 */
package com.alnoto.cloudshopping.ui.login;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.RegisterListener;
import com.alnoto.cloudshopping.util.AppUtils;

class VerifyCodeCallback implements RegisterListener {
    final SetPasswordFragment owner;

    VerifyCodeCallback(SetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onNoResult(int code) {
        // getString and getResources need an attached fragment, so a detached one returns early
        // and leaves its button as it is.
        if (!owner.isAdded() || owner.getActivity() == null) {
            return;
        }
        AppUtils.showLongToast(owner.getActivity(), owner.getString(R.string.network_error));
        // 恢复按钮
        owner.nextButton.setText(owner.getString(R.string.set_password_and_submit));
        owner.nextButton.setTextColor(owner.getActivity().getResources().getColor(R.color.btn_text_n));
        owner.nextButton.setEnabled(true);
    }

    @Override
    public void onResult(int code, int result) {
        if (!owner.isAdded()) {
            return;
        }
        // Results with any other code are dropped.
        if (code == 1) {
            owner.showRegisterResult(result);
        }
    }

    @Override
    public void onFinished() {
        // Cleared whether or not the fragment is attached, so the field never keeps pointing at a
        // finished task.
        owner.registerTask = null;
        if (owner.isAdded()) {
            owner.showLoadingDialog();
        }
    }
}
