/*
 * Submits a card account and password for the logged-in user in the background. The password is
 * AES-encrypted with AppConfig.getPrimaryKey() and sent with the VerifyCode auth. onPostExecute
 * reports onSuccess for any non-null response and leaves the response code for the listener to
 * check. It then calls onFinished.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;

/**
 * 提交充值卡账号和密码的异步任务
 *
 */
public class UpdateCardWasteTask extends BackgroundTask<Void, Void, Void> {

    String cardAccount;

    String cardPwd;

    CodeBean response;

    CardWasteCallback listener;

    /**
     * 构造函数
     *
     * @param cardAccount
     * @param cardPwd
     * @param listener
     */
    public UpdateCardWasteTask(String cardAccount, String cardPwd,
                               CardWasteCallback listener) {
        this.cardAccount = cardAccount;
        this.cardPwd = cardPwd;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // Uses the application-wide context, unlike the message tasks that take a Context
        // argument.
        AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(GlobalApplication.getAppContext());
        try {
            // The field is replaced by the ciphertext. If encryption throws, the exception is
            // printed and cardPwd keeps its plain value, which is then sent.
            cardPwd = StringUtils.encryptAes(cardPwd, AppConfig.getPrimaryKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle params = new Bundle();
        params.putString("webTag", "ShopCart");
        params.putString("action", "updateCardWasteByUserID");
        params.putString("cardAccount", cardAccount);
        params.putString("cardPwd", cardPwd);
        params.putString("auth", settings.getString("VerifyCode", ""));
        response = HttpComm.requestStatus(params);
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
    protected void onPostExecute(final Void result) {
        if (listener != null) {
            if (response != null) {
                // Any non-null response counts as success here, including a non-zero code, so the
                // listener must read the code itself.
                listener.onSuccess(response);
            } else {
                listener.onFailure();
            }
            listener.onFinished();
        }
        super.onPostExecute(result);
    }
}
