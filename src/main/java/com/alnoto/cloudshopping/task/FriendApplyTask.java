/*
 * Sends a friend application to another user in the background and reports the reply to a
 * CodeCallback. The target user ID comes from the constructor, and the auth value is the verify
 * code from default shared preferences. The reply is kept in the result field between
 * doInBackground and onPostExecute. A null context skips the request and ends in showEmpty.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class FriendApplyTask extends BackgroundTask<Void, Void, Void> {
    private CodeCallback listener;
    private Context context;
    private CodeBean result;
    /**
     * Sent as userID; taken from the constructor, not from the stored loginUserID as in the other
     * tasks.
     */
    private int userId;

    public FriendApplyTask(Context context, int userId, CodeCallback listener) {
        this.context = context;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        if (context != null) {
            AppUtils.refreshLoginUser(context);

            SharedPreferences pre = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Bundle data = new Bundle();
            data.putString("webTag", "UserMsg");
            data.putString("action", "insertUserFriendApply");
            data.putString("auth", pre.getString("VerifyCode", ""));
            data.putString("userID", userId + "");
            result = HttpComm.requestStatus(data);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onTaskCancelled();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void arg) {
        if (listener != null) {
            // Code 0 passes the bean to showCode; a null bean or any other code calls showEmpty,
            // and hideLoading follows in both cases.
            if (result != null && result.getCode() == 0) {
                listener.showCode(result);
            } else {
                listener.showEmpty();
            }
            listener.hideLoading();
        }
        super.onPostExecute(arg);
    }
}
