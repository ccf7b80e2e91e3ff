/*
 * Lifecycle of a profile load; PersonalInfoLoadTask calls onStart, onSuccess on code 0, and
 * onFinish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface PersonalInfoCallback {

    public void onStart();

    public void onSuccess(PersonalInfoBean personalInfo);

    public void onFailure();

    public void onCancelled();

    public void onFinish();
}
