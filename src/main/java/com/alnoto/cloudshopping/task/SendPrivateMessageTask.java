/*
 * Sends a private message in the background and lets the caller show it before the server answers.
 * onPreExecute builds a pending PrivateMessage from the global profile and hands it to
 * showPendingMessage. doInBackground URL-encodes the content and posts it with the VerifyCode
 * auth. onPostExecute reports success only on code 0. The same sendTime goes to every callback, so
 * the caller can match the reply to the pending entry. The second constructor takes an earlier
 * sendTime so that a resend keeps its original time.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * 异步加载发送私信
 */
public class SendPrivateMessageTask extends
        BackgroundTask<Void, Void, Void> {

    private CodeBean response;
    private Context context;
    private String content;
    private int receiverId;
    private SendMessageCallback callback;
    /**
     * 重发时有值，为了确保私信的发送时间一致
     */
    private String sendTime;
    /**
     * Set true in onPreExecute only when a non-empty sendTime was given, which marks the run as a
     * resend.
     */
    boolean isReply = false;

    /**
     * 构造函数
     *
     * @param context    调用者
     * @param receiverId 接收者id
     * @param content    内容
     * @param callback   发送结果回调接口
     */
    public SendPrivateMessageTask(Context context, int receiverId,
                                  String content, SendMessageCallback callback) {
        this.context = context;
        this.receiverId = receiverId;
        this.content = content;
        this.callback = callback;
    }

    /**
     * 用于重发
     *
     * @param context
     * @param receiverId
     * @param content
     * @param callback
     * @param sendTime
     */
    public SendPrivateMessageTask(Context context, int receiverId,
                                  String content, SendMessageCallback callback,
                                  String sendTime) {
        this.context = context;
        this.receiverId = receiverId;
        this.content = content;
        this.callback = callback;
        this.sendTime = sendTime;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // With a null context nothing is sent, response stays null, and onPostExecute calls
        // onSendFailure.
        if (context != null) {
            AppUtils.refreshLoginUser(context);
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // If UTF-8 encoding throws, tmp keeps the raw content, which is then sent unencoded.
            String tmp = content;
            try {
                tmp = URLEncoder.encode(content, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Bundle params = new Bundle();
            params.putString("webTag", "UserMsg");
            params.putString("action", "insertUserPrivMsg");
            params.putString("auth",
                    settings.getString("VerifyCode", ""));
            params.putString("inceptUserID", receiverId + "");
            params.putString("content", tmp);
            response = HttpComm.requestStatus(params);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            PrivateMessage message = new PrivateMessage();
            message.setMsgContents(content);
            // Requires the global profile to be set before execute; its photo, web field and user
            // ID fill the pending message.
            message.setUserPhoto(GlobalApplication.getPersonalInfo()
                    .getUserPhoto());
            message.setUserWeb(GlobalApplication.getPersonalInfo().getUserWeb());
            message.setSenderUserID(GlobalApplication.getPersonalInfo()
                    .getUserID());
            // A null or empty sendTime gets a fresh timestamp here. Because onPreExecute runs
            // before the other steps, this value is the one later passed to onSendSuccess or
            // onSendFailure.
            if (sendTime != null && !sendTime.equals("")) {
                isReply = true;
            } else {
                sendTime = TimeUtils.formatDateTime(new Date());
            }
            message.setSendTime("" + sendTime);
            callback.showPendingMessage(message, isReply);
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final Void arg0) {
        if (callback != null) {
            if (response != null) {
                // Only code 0 is success; any other code, or a null response, goes to
                // onSendFailure with the same sendTime.
                if (response.getCode() == 0) {
                    callback.onSendSuccess(response, sendTime);
                } else {
                    callback.onSendFailure(sendTime);
                }
            } else {
                callback.onSendFailure(sendTime);
            }
            // Called after either outcome.
            callback.onSendFinished();
        }
        super.onPostExecute(arg0);
    }
}
