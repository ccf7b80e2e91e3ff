/*
 * Asks the server in the background whether the logged-in user may send a private message to
 * receiverId, and can refresh the user's profile first. onPreExecute signals start. doInBackground
 * stores the server replies in the result and userInfo fields. onPostExecute reads those fields to
 * choose onResult or onFailure, then calls onFinished. Both requests send the VerifyCode
 * preference as auth.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 异步检查是否可以发送私信
 *
 */
public class CheckPrivateMessageTask extends BackgroundTask<Void, Void, Void> {
    private CodeBean result;
    private PersonalInfoBean userInfo;
    private Context context;
    private int receiverId;
    private CheckMessageCallback listener;
    /**
     * When true, a profile request runs before the check; when false, userInfo stays null and
     * onResult receives null for it.
     */
    private boolean refreshUserInfo;

    /**
     * 构造函数
     *
     * @param context         调用者
     * @param receiverId      接收者id
     * @param listener        执行完后回调接口
     * @param refreshUserInfo 是否同时刷新用户信息
     */
    public CheckPrivateMessageTask(Context context, int receiverId,
                                   CheckMessageCallback listener, boolean refreshUserInfo) {
        this.context = context;
        this.receiverId = receiverId;
        this.listener = listener;
        this.refreshUserInfo = refreshUserInfo;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // With a null context no request is made, so result stays null and onPostExecute reports
        // onFailure.
        if (context != null) {
            // Runs before the VerifyCode preference is read below, so both requests use the value
            // read after it.
            AppUtils.refreshLoginUser(context);
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);
            if (refreshUserInfo) {
                // 需要返回用户信息
                Bundle params = new Bundle();
                params.putString("webTag", "Member");
                params.putString("action", "getUserLoginInfo");
                params.putString("auth",
                        settings.getString("VerifyCode", ""));
                userInfo = HttpComm.requestPersonalInfo(params);
                // The global profile is replaced only on code 0, but userInfo is still passed to
                // onResult whatever its code.
                if (userInfo != null && userInfo.getCode() == 0) {
                    GlobalApplication.setPersonalInfo(userInfo);
                }
            }

            Bundle params = new Bundle();
            params.putString("webTag", "UserMsg");
            params.putString("action", "checkUserPrivMsgSend");
            params.putString("auth",
                    settings.getString("VerifyCode", ""));
            // The receiver id is sent as decimal text, e.g. 42 becomes "42".
            params.putString("inceptUserID", receiverId + "");
            result = HttpComm.requestStatus(params);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final Void arg0) {
        if (listener != null) {
            if (result != null) {
                // Only code 0 counts as permission to send; any other code, or a null result,
                // gives onFailure.
                if (result.getCode() == 0) {
                    listener.onResult(result, userInfo);
                } else {
                    listener.onFailure();
                }
            } else {
                listener.onFailure();
            }
            // onFinished follows either outcome, so callers can end progress UI here.
            listener.onFinished();
        }
        super.onPostExecute(arg0);
    }
}
