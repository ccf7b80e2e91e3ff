/*
 * Loads the user's consumption history, recharge history or both, depending on type, and reports
 * to a ConsumeCallback. Each request sends the same fixed FIdx, EIdx and isCount values.
 * doInBackground keeps the replies in fields and makes the per-list callback for each list with
 * code 0. onPostExecute then picks a single final callback from the same fields.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class ConsumeTask extends BackgroundTask<Void, Void, Void> {
    /**
     * 0 loads both lists, 1 consumptions only, 2 recharges only; any other value sends no request
     * and ends in onResult(0, null).
     */
    private int type;
    private ConsumeCallback listener;
    private Context context;

    private ConsumeBean consumptions;
    private ConsumeBean recharges;

    public ConsumeTask(Context context, int type, ConsumeCallback listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    /**
     * True only for a non-null bean with a null or empty rows list and a non-null message; e.g.
     * empty rows with msg "x" give true, and empty rows with a null msg give false.
     */
    private boolean isEmptyResult(ConsumeBean consume) {
        return consume != null &&
                ((consume.getRows() == null) ||
                        (consume != null && consume.getRows() != null &&
                                consume.getRows().size() == 0)) &&
                consume.getMsg() != null;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        if (context != null) {
            AppUtils.refreshLoginUser(context);

            SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(context);

            if (type == 0 || type == 1) {
                Bundle data = new Bundle();
                data.putString("webTag", "Member");
                data.putString("action", "getMemberCenterUserConsumptions");
                data.putString("FIdx", String.valueOf(1));
                data.putString("EIdx", String.valueOf(30));
                data.putString("isCount", String.valueOf(1));
                data.putString("auth", pre.getString("VerifyCode", ""));

                consumptions = HttpComm.requestConsume(data);
            }

            if (type == 0 || type == 2) {
                Bundle data = new Bundle();
                data.putString("webTag", "member");
                data.putString("action", "getMemberCenterUserRecharges");
                data.putString("FIdx", String.valueOf(1));
                data.putString("EIdx", String.valueOf(30));
                data.putString("isCount", String.valueOf(1));
                data.putString("auth", pre.getString("VerifyCode", ""));

                recharges = HttpComm.requestConsume(data);
            }

            // These per-list callbacks are made inside doInBackground, each with code 2, before
            // the final call chosen in onPostExecute.
            if (consumptions != null && consumptions.getCode() == 0 && listener != null) {
                listener.onConsumptionsLoaded(consumptions, 2);
            }

            if (recharges != null && recharges.getCode() == 0 && listener != null) {
                listener.onRechargesLoaded(recharges, 2);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void args) {
        if (listener != null) {
            // Succeeds if either list came back with code 0. Type 1 checks consumptions for
            // emptiness and any other type checks recharges; an empty list ends with onResult(4,
            // list), otherwise onResultCode(1).
            if ((consumptions != null && consumptions.getCode() == 0) ||
                    (recharges != null && recharges.getCode() == 0)) {
                // With type 0 only recharges is examined, so empty consumptions next to non-empty
                // recharges still give onResultCode(1).
                if (type == 1) {
                    if (isEmptyResult(consumptions)) {
                        listener.onResult(4, consumptions);
                        return;
                    }
                } else {
                    if (isEmptyResult(recharges)) {
                        listener.onResult(4, recharges);
                        return;
                    }
                }
                listener.onResultCode(1);
            } else {
                // Neither list succeeded: the error code is 19 if either bean carries code 10,
                // else 0; e.g. consumptions with code 10 and recharges null give 19.
                int errorCode = 0;
                if ((consumptions != null && consumptions.getCode() == 10) ||
                        (recharges != null && recharges.getCode() == 10)) {
                    errorCode = 19;
                }

                // The bean passed is chosen by type alone and may be null when its request
                // returned nothing or was never sent.
                if (type == 1) {
                    listener.onResult(errorCode, consumptions);
                } else {
                    listener.onResult(errorCode, recharges);
                }
            }
        }
    }
}
