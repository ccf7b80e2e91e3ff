/*
 * Receives consumption and recharge history from ConsumeTask: a per-list call for each list that
 * loads with code 0, then one final onResult or onResultCode call.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.ConsumeBean;

public interface ConsumeCallback {
    public abstract void showLoading();

    public abstract void onConsumptionsLoaded(ConsumeBean consumptions, int code);

    public abstract void onRechargesLoaded(ConsumeBean recharges, int code);

    public abstract void onResult(int code, ConsumeBean result);

    public abstract void onResultCode(int code);
}
