/*
 * Sends the new password in the background. The phone, password and verification code are joined,
 * AES-encrypted with AppConfig's primary key, URL-encoded and sent as resetStr with the
 * "setUserPwd" action. Back on the main thread it clears the fragment's busy flag. Then it either
 * passes the server code to SetPwdFragment or shows an unknown-error toast and restores the
 * button.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 设置密码任务
 * 
 */
public class SetPwdTask extends BackgroundTask<Void, Void, Void> {

    public CodeBean result;

    final SetPwdFragment fragment;
    private String password;
    
    public SetPwdTask(SetPwdFragment aFragment, String aPassword) {
        fragment = aFragment;
        password = aPassword;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Any exception leaves result null, and onPostExecute then reports an unknown error.
        try {
            Bundle queryParams = new Bundle();
            queryParams.putString("webTag", "Register");
            queryParams.putString("action", "setUserPwd");

            // Nothing is sent unless the fragment is attached and both phone and code are set.
            // code is filled in only by a successful SmsSendTask or EmailSendTask, so without one,
            // result stays null.
            if (fragment.getActivity() != null && ((FindPassActivity) fragment.getActivity()).phone != null 
                    &&  ((FindPassActivity) fragment.getActivity()).code!= null) {
                // The three values are joined by single spaces: phone p, password pw and code c
                // give "p pw c".
                String str = ((FindPassActivity) fragment.getActivity()).phone + " " + password + " " + ((FindPassActivity) fragment.getActivity()).code;
                String resetStr = StringUtils.encryptAes(str, AppConfig.getPrimaryKey());
                if (resetStr != "") {
                    try {
                        queryParams.putString("resetStr", URLEncoder.encode(resetStr, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                    }
                    
                    result = HttpComm.requestStatus(queryParams);
                }
            }
        } catch (Exception e) {
            
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Void avoid) {
        // The flag is cleared even when the task was cancelled, so a later confirm can start a new
        // task.
        if (null != fragment.setPwdTask) {
            fragment.setPwdTask = null;
        }

        // Views are touched only if the task was not cancelled and the fragment still has an
        // activity.
        if (!isCancelled() && fragment.getActivity() != null) {
            fragment.dismissAllDialogs();
            if (null != result) {
                SetPwdFragment.dispatchSetResult(fragment, result.getCode());
            } else {
                AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.unknow_error));
                fragment.submitButton.setText(fragment.getString(R.string.confirm));
                fragment.submitButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.red));
                fragment.submitButton.setEnabled(true);
            }
        }
    }
    
}
