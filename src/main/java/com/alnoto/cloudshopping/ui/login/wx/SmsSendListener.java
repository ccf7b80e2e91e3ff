/*
 * Connects MobileRegsnTask's callbacks to WxBindingVerifyFragment: a waiting dialog while the code
 * check runs, the result handed to handleVerifyResult, toasts for errors, and the task slot freed
 * when done.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.ui.login.wx.task.MobileRegsnCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class SmsSendListener implements MobileRegsnCallback {
    final WxBindingVerifyFragment fragment;
    SmsSendListener(WxBindingVerifyFragment f) {
        fragment = f;
    }
    @Override
    public void onReset() {

    }
    @Override
    public void onError(int code) {
        // Only code 0 shows a toast; MobileRegsnTask passes 0 when no response arrived.
        if (code == 0) {
            AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.connect_timeout));
        }
    }
    @Override
    public void onResult(CodeBean result) {
        if (result != null) {
            fragment.handleVerifyResult(result);
        } else {
            AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.timesLimited));
        }
    }
    @Override
    public void onTaskStarted() {
        fragment.showMessageDialog(fragment.getResources().getString(R.string.waiting));
    }
    @Override
    public void onTaskFinished() {
        fragment.dismissAllDialogs();
        // Freeing the slot lets the next submit click start a new check.
        fragment.mobileRegsnTask = null;
    }
}
