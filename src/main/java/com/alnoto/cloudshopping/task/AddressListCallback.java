/*
 * Receives the progress and outcome of an address-list load: AddressListTask calls showLoading
 * first, then onSuccess or onFailure followed by hideLoading, or only onCancelled.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.AddressBean;

public interface AddressListCallback {
    public abstract void showLoading();

    public abstract void onFailure(int code);

    public abstract void onSuccess(int code, AddressBean addresses);

    public abstract void hideLoading();

    public abstract void onCancelled();
}
