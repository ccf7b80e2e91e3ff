/*
 * Asks the server on a background thread to send a new registration SMS to RegisterActivity.phone.
 * Back on the main thread, it registers the fragment's countdown handler again on success or
 * restores the resend button on failure.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class SendCodeTask extends BackgroundTask<Void, Void, Void> {
    final RegisterVerifyFragment fragment;
    public CodeBean result;

    public SendCodeTask(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle args = new Bundle();
        args.putString("webTag", "Register");
        args.putString("action", "sendSMS");
        args.putString("mobile", ((RegisterActivity) fragment.getActivity()).phone);
        // If the request yields no result this stays null, which onPostExecute treats as a
        // failure.
        result = HttpComm.requestStatus(args);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // Cleared even when cancelled so the fragment can start another send, but views are
        // touched only if the task was not cancelled.
        fragment.sendTask = null;
        if (!isCancelled()) {
            fragment.dismissAllDialogs();
            if (result != null && result.getCode() == 0) {
                fragment.registerHandler();
            } else {
                fragment.resendButton.setTextColor(fragment.getResources().getColor(R.color.color_666666));
                fragment.resendButton.setEnabled(true);
            }
        }
    }
}
