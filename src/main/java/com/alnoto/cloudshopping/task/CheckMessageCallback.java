/*
 * CheckPrivateMessageTask calls onStart before its requests, then onResult or onFailure depending
 * on the server code, and finally onFinished.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface CheckMessageCallback {
    public void onStart();

    public void onResult(CodeBean result, PersonalInfoBean userInfo);

    public void onFailure();

    public void onCancel();

    public void onFinished();
}
