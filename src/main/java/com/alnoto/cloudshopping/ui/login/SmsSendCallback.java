/*
 * Follows the SMS code check started from FindPwdVerifyFragment's submit button. Its start shows a
 * progress dialog, success forwards the server's code to the fragment, and an error toasts a
 * generic message. Finishing dismisses the dialogs and nulls smsCodeTask so the user can submit
 * again.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;

class SmsSendCallback implements OrderPaperListener {

    final FindPwdVerifyFragment fragment;
    
    SmsSendCallback(FindPwdVerifyFragment aFragment){
        fragment = aFragment;
    }

    @Override
    public void onFinished() {
        fragment.dismissAllDialogs();
        fragment.smsCodeTask = null;
        
    }

    @Override
    public void onSuccess(Bundle results) {
        if (results != null) {
            // An absent "code" key reads as 0 through Bundle.getInt, and 0 is the code the
            // fragment accepts as verified.
            int code = results.getInt("code");
            FindPwdVerifyFragment.dispatchCodeResult(fragment, code);
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(Bundle results) {
        AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.unknow_error));
    }

    @Override
    public void onStart2() {
        fragment.showMessageDialog(fragment.getResources().getString(R.string.toast_doing));
    }
};
