/*
 * Receives the progress and outcome of a child-area load from AreaLoadTask, with the caller's tag
 * handed back on success.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.AreaBean;

public interface AreaCallback {
    public abstract void showLoading();

    public abstract void onSuccess(int tag, AreaBean areas);

    public abstract void onCancelled();

    public abstract void onEmpty();

    public abstract void hideLoading();
}
