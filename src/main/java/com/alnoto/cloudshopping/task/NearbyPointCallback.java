/*
 * Receives the points found by NearbyPointTask: onSuccess for any non-null reply, else onEmpty,
 * then hideLoading.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.LocationInfoBean;

public interface NearbyPointCallback {
    public abstract void showLoading();

    public abstract void onSuccess(LocationInfoBean location);

    public abstract void onEmpty();

    public abstract void hideLoading();

    public abstract void onCancelled();
}
