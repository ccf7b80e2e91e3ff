/*
 * UpdateCardWasteTask calls onStart before its request, then onSuccess or onFailure, and finally
 * onFinished.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface CardWasteCallback {

    public void onStart();

    public void onSuccess(CodeBean result);

    public void onCancel();

    public void onFailure();

    public void onFinished();
}
