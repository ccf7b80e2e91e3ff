/*
 * Polls the server for the result of the order whose id is in payActivity.payType, then refreshes
 * the cached user profile. State is kept on PayActivity: selectedCount counts attempts, and
 * payResultBean holds the latest reply. onPostExecute turns that reply into handler message 124
 * for state 0, 126 for any other state, or 125 when nothing came back. onPreExecute sets the
 * application's P flag, which a successful refresh of an already cached profile clears again.
 * onPostExecute also clears payActivity.queryTask.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.DiskCache;

public class ShopResultTask extends BackgroundTask<Void, Void, Void> {

    final PayActivity payActivity;

    public ShopResultTask(PayActivity activity) {
        payActivity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            AppUtils.refreshLoginUser(payActivity);
            Bundle bundle = new Bundle();
            bundle.putString("webTag", "shopCart");
            bundle.putString("action", "getShopResult");
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(payActivity);
            bundle.putString("auth", preferences.getString("VerifyCode", ""));
            bundle.putString("shopid", String.valueOf(payActivity.payType));
            // selectedCount starts at 1 and is raised before each request, so at most 19 requests
            // run, at counts 2 to 20. A payResultBean already at state 0 from an earlier run skips
            // polling entirely.
            payActivity.selectedCount = 1;
            // Poll every 2 seconds until the result succeeds, at most 20 attempts
            while (payActivity.payResultBean == null || (payActivity.payResultBean != null && payActivity.payResultBean.getState() != 0)) {
                if (payActivity.selectedCount >= 20) {
                    break;
                }
                // A cancelled task returns before the next sleep and request, and skips the
                // profile refresh.
                if (isCancelled()) {
                    return null;
                }
                payActivity.selectedCount++;
                // From count 6 on, the previous reply is saved as JSON under getShopResult_ plus
                // payType before each new request; for example, at count 6 the reply from the
                // fifth request is written.
                if (payActivity.selectedCount > 5) {
                    DiskCache.recordEventSynced("getShopResult_" + payActivity.payType, new Gson().toJson(payActivity.payResultBean));
                }
                // The 2-second pause comes before every request, including the first, so 19
                // attempts take at least 38 seconds; an interrupt only cuts one pause short.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
                AppLog.logWarning("PayActivity", "" + payActivity.selectedCount + "");
                payActivity.payResultBean = HttpComm.requestPayResult(bundle);
            }
            Bundle pBundle = new Bundle();
            pBundle.putString("webTag", "Member");
            pBundle.putString("action", "getUserLoginInfo");
            pBundle.putString("auth", preferences.getString("VerifyCode", ""));
            PersonalInfoBean tempInfo = HttpComm.requestPersonalInfo(pBundle);
            // The fetched profile replaces AccountActivity.userInfo only when one was already
            // cached and the reply has code 0; only then is the P flag cleared.
            if (AccountActivity.userInfo != null) {
                if (tempInfo != null && tempInfo.getCode() == 0) {
                    AccountActivity.userInfo = tempInfo;
                    GlobalApplication.getInstance().setFlagP(false);
                }
            }
        } catch (Exception e) {
        }
        // Any exception from polling or the profile request is swallowed, leaving payResultBean as
        // it was last set, for onPostExecute to read.
        return null;
    }

    @Override
    protected void onPreExecute() {
        GlobalApplication.getInstance().setFlagP(true);
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (payActivity.payResultBean != null && payActivity.payResultBean.getState() == 0) {
            payActivity.handler.sendEmptyMessage(124);
            // On success, paySucceeded is reset to false, and any confirm dialog is dismissed and
            // dropped so it cannot be dismissed twice.
            payActivity.paySucceeded = false;
            if (payActivity.confirmDialog != null) {
                payActivity.confirmDialog.dismiss();
                payActivity.confirmDialog = null;
            }
        } else if (payActivity.payResultBean != null) {
            payActivity.handler.sendEmptyMessage(126);
        } else {
            payActivity.handler.sendEmptyMessage(125);
        }
        payActivity.queryTask = null;
    }
}
