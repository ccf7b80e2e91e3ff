/*
 * Fetches the user's points and balance on a background thread and passes them to PayActivity.
 * onPreExecute shows the loading view. doInBackground posts a member/getPointsAndBalance request
 * authorised by the stored VerifyCode. onPostExecute copies points and balance into the activity
 * and sends handler message 1, but only when a bean came back with code 0.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.BanlanceBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

class LoadBalanceTask extends BackgroundTask<Void, Void, Void> {

    final PayActivity payActivity;
    /**
     * Written on the background thread and read in onPostExecute; it is null when the request gave
     * back no bean, and then nothing is copied.
     */
    private BanlanceBean banlanceBean;

    LoadBalanceTask(PayActivity activity) {
        super();
        payActivity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(payActivity);
        Bundle balanceBundle = new Bundle();
        balanceBundle.putString("webTag", "member");
        balanceBundle.putString("action", "getPointsAndBalance");
        balanceBundle.putString("auth", preferences.getString("VerifyCode", ""));
        banlanceBean = HttpComm.requestBalance(balanceBundle);
        return null;
    }

    @Override
    protected void onPreExecute() {
        payActivity.showLoading();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (banlanceBean != null && banlanceBean.getCode() == 0) {
            payActivity.points = banlanceBean.getPoints();
            payActivity.balance = banlanceBean.getBalance();
            payActivity.handler.sendEmptyMessage(1);
        }
        super.onPostExecute(result);
    }
}
