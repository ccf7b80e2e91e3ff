/*
 * Receives a page of private messages from PrivateMessageTask, with warning and time-display
 * states already set, or onEmpty on failure.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;

public interface PrivateMessageCallback {
    public abstract void showLoading();

    public abstract void onEmpty();

    public abstract void onSuccess(PrivateMessageBean result);

    public abstract void hideLoading();

    public abstract void onCancelled();
}
