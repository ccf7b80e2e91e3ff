/*
 * Receives recharge card details from RechargeCardTask, onEmpty when no bean came back, and
 * onCancelled when the task is cancelled.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.RechargeCardBean;

public interface RechargeCardCallback {
    public abstract void showLoading();

    public abstract void onSuccess(RechargeCardBean card);

    public abstract void onCancelled();

    public abstract void onEmpty();

    public abstract void hideLoading();
}
