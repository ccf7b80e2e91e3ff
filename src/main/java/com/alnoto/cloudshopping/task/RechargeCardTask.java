/*
 * Looks up a recharge card by account in the background for the logged-in user and reports to a
 * RechargeCardCallback. This task also overrides onCancelled, which clears the active flag and
 * notifies the listener. onPostExecute delivers a result only while that flag is still set. The
 * flag is raised in onPreExecute, so results reach the listener only for a task started through
 * its normal lifecycle.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.RechargeCardBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class RechargeCardTask extends BackgroundTask<Void, Void, Void> {
    String cardAccount;
    RechargeCardCallback listener;

    RechargeCardBean card;
    /**
     * Set in onPreExecute and cleared in onCancelled; onPostExecute reports nothing while it is
     * false.
     */
    boolean active;

    public RechargeCardTask(String cardAccount, RechargeCardCallback listener) {
        this.cardAccount = cardAccount;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        AppUtils.refreshLoginUser(GlobalApplication.getAppContext());

        SharedPreferences pre = PreferenceManager
                .getDefaultSharedPreferences(GlobalApplication.getAppContext());
        Bundle data = new Bundle();
        data.putString("webTag", "ShopCart");
        data.putString("action", "getCardInfoByAccount");
        data.putString("cardAccount", cardAccount);
        data.putString("auth", pre.getString("VerifyCode", ""));

        // Kept in a field for onPostExecute, where any non-null bean counts as success whatever
        // its content.
        card = HttpComm.requestRechargeCard(data);

        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.showLoading();
        }
        active = true;
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void arg) {
        if (listener != null && active) {
            if (card != null) {
                listener.onSuccess(card);
            } else {
                listener.onEmpty();
            }
            listener.hideLoading();
        }
        super.onPostExecute(arg);
    }

    @Override
    protected void onCancelled() {
        // Cleared before the listener is told, so a later onPostExecute on this task stays silent.
        active = false;
        if (listener != null) {
            listener.onCancelled();
        }
        super.onCancelled();
    }
}
