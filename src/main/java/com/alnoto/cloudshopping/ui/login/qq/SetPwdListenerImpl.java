/*
 * Handles the results of the set-password request for BindingSetPwdFragment: code 0 closes the
 * activity and ends the binding flow, any other code falls through to the onFailure toast, and
 * onComplete dismisses dialogs and clears setPwdTask so the button can submit again.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.ui.login.qq.task.CheckMobileCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class SetPwdListenerImpl implements CheckMobileCallback {

    final BindingSetPwdFragment fragment;

    SetPwdListenerImpl(BindingSetPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.showMessageDialog(fragment.getString(R.string.msg_dialog_wait));

    }

    @Override
    public void onSuccess(CodeBean codeBean) {
        // A null response shows nothing.
        if (codeBean != null) {
            if (codeBean.getCode() == 0) {
                // Finishing the activity closes every fragment of the flow at once.
                fragment.getActivity().finish();
                //成功直接关闭当前界面

            } else {
                //!0，失败
                onFailure();
            }
        }

    }

    @Override
    public void onComplete() {
        fragment.dismissAllDialogs();
        fragment.setPwdTask = null;
    }

    @Override
    public void onFailure() {
        AppUtils.showLongToast(fragment.getActivity(),
                fragment.getString(R.string.msg_request_failed));
    }

}
