/*
 * Fetches the logged-in user's points and balance in the background and reports them to an
 * OrderPaperListener as a Bundle. doInBackground stores the reply in the result field instead of
 * returning it, and onPostExecute reads that field. A null context skips the request and leaves
 * result null, which onPostExecute then reports as an error.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.BanlanceBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class BalanceTask extends BackgroundTask<Void, Void, Void> {
    private OrderPaperListener listener;
    private Context context;
    /**
     * Written in doInBackground and read in onPostExecute; stays null until the request returns a
     * bean.
     */
    private BanlanceBean result;

    public BalanceTask(Context context, OrderPaperListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        if (context != null) {
            SharedPreferences pre = PreferenceManager
                    .getDefaultSharedPreferences(context);

            AppUtils.refreshLoginUser(context);

            Bundle data = new Bundle();
            data.putString("webTag", "member");
            data.putString("action", "getPointsAndBalance");
            // With no stored loginUserID this sends "0", and a missing VerifyCode is sent as an
            // empty string.
            data.putString("userID",
                    String.valueOf(pre.getInt("loginUserID", 0)));
            data.putString("auth", pre.getString("VerifyCode", ""));

            result = HttpComm.requestBalance(data);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart2();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void arg) {
        if (listener != null) {
            Bundle data = new Bundle();
            // Success needs code 0: the Bundle then carries result 1, mPoints and mBalance.
            // Otherwise it carries only result 0 and goes to onError.
            if (result != null && result.getCode() == 0) {
                data.putInt("result", 1);
                data.putInt("mPoints", result.getPoints());
                data.putDouble("mBalance", result.getBalance());
                listener.onSuccess(data);
            } else {
                data.putInt("result", 0);
                listener.onError(data);
            }
        }
    }
}
