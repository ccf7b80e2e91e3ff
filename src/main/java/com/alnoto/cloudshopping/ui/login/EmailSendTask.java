/*
 * Asks the server in the background to send a new email verification code, using the
 * "sendEmailSMS" action. Back on the main thread it clears the fragment's busy flag. If the reply
 * code is 0, it stores the returned string as the activity's code and restarts the countdown; any
 * other outcome re-enables the resend button.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.RegsnBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

/**
 * 发送邮箱验证码任务
 */
public class EmailSendTask extends BackgroundTask<Void, Void, Void> {

    public RegsnBean result;

    final FindPwdVerifyFragment fragment;

    public EmailSendTask(FindPwdVerifyFragment aFragment){
        fragment = aFragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle queryParams = new Bundle();

        queryParams.putString("webTag", "Register");
        queryParams.putString("action", "sendEmailSMS");
        // The email address is read from FindPassActivity's phone field. The cast needs the
        // fragment to still be attached to that activity when the background work runs.
        queryParams.putString("email", ((FindPassActivity) fragment.getActivity()).phone);
        result = HttpComm.requestRegsn(queryParams);

        return null;
    }

    @Override
    protected void onPostExecute(Void avoid) {
        // Clearing the reference first lets the next resend tap start a new task.
        if (null != fragment.findEmailTask) {
            fragment.findEmailTask = null;
        }

        if (!isCancelled()) {
            fragment.dismissAllDialogs();
            // On code 0 the returned string becomes FindPassActivity.code, which SetPwdTask later
            // puts into its encrypted request. A null result or any other code falls through to
            // the else branch.
            if (null != result && result.getCode() == 0) {
                ((FindPassActivity) fragment.getActivity()).code = result.getStr();
                fragment.registerHandler();
            } else {
                fragment.resendButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.blue));
                fragment.resendButton.setEnabled(true);
            }
        }
    }
}
