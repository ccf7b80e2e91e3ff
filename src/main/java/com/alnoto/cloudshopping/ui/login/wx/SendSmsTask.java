/*
 * Requests a new verification SMS for the fragment's phone number on a background thread. Then, on
 * the UI thread, it frees the fragment's task slot and either restarts the countdown on success or
 * re-enables the resend button on failure.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class SendSmsTask extends BackgroundTask<Void, Void, Void> {
    public CodeBean result;
    final WxBindingVerifyFragment fragment;
    public SendSmsTask(WxBindingVerifyFragment f) {
        fragment = f;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle args = new Bundle();
        args.putString("webTag", "Register");
        args.putString("action", "sendSMS");
        args.putString("mobile", fragment.tel);
        this.result = HttpComm.requestStatus(args);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!isCancelled()) {
            // Clearing smsTask lets the next resend click start a fresh task.
            fragment.smsTask = null;
            fragment.dismissAllDialogs();
            // A missing response and any non-zero code both count as failure.
            if (this.result != null && this.result.getCode() == 0) {
                fragment.registerHandler();
            } else {
                fragment.resendButton.setEnabled(true);
            }
        }
    }
}
