/*
 * Fetches a page of the user's messages from FIdx to EIdx on a background thread, after refreshing
 * the login user and authenticating with the stored VerifyCode. The receive_action_message
 * preference chooses whether all messages are requested. onStart precedes the request.
 * onPostExecute then calls onLoaded or onFailure, followed by onFinish.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class SystemMsgLoadTask extends BackgroundTask<Void, Void, Void> {

    private SystemMsgCallback callback;

    private int startIndex;

    private int endIndex;

    private SystemMsgBean msgData;

    private Context context;

    public SystemMsgLoadTask(Context context, int FIdx, int EIdx,
            SystemMsgCallback callback) {
        this.context = context;
        this.startIndex = FIdx;
        this.endIndex = EIdx;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // With a null context no request is made, msgData stays null and the callback gets
        // onFailure.
        if (context != null) {
            AppUtils.refreshLoginUser(context);
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            String verifyCode = prefs.getString("VerifyCode", "");
            // Defaults to true when the preference was never stored, which sends isAll 1; turning
            // it off sends 0.
            boolean isAll = prefs.getBoolean("receive_action_message", true);

            Bundle params = new Bundle();
            params.putString("webTag", "UserMsg");
            params.putString("action",
                    "getMemberCenterForUserMessageList");
            params.putString("auth", verifyCode);
            params.putString("isAll", (isAll ? 1 : 0) + "");
            params.putString("FIdx", String.valueOf(startIndex));
            params.putString("EIdx", String.valueOf(endIndex));
            params.putString("isCount", String.valueOf(1));
            msgData = HttpComm.requestSystemMsg(params);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        // Codes 0 and 1 both count as loaded, so onLoaded can receive a code-1 bean; a null bean
        // or any other code fails. For example, code 2 gives onFailure and then onFinish.
        if (callback != null
                && (msgData == null || !(msgData.getCode() == 0 || msgData
                        .getCode() == 1))) {
            callback.onFailure();
        } else if (callback != null) {
            callback.onLoaded(msgData);
        }
        if (callback != null) {
            callback.onFinish();
        }
        super.onPostExecute(result);
    }
}
