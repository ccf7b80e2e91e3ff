/*
 * Receives map search results from LocationSearchTask; onSuccess gets back the task's silent flag,
 * and silent searches get no showLoading call.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.LocationInfoBean;

public interface LocationSearchCallback {
    public abstract void showLoading();

    public abstract void onSuccess(LocationInfoBean location, boolean silent);

    public abstract void onEmpty();

    public abstract void hideLoading();

    public abstract void onCancelled();
}
