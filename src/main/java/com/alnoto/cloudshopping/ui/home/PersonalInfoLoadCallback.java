package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.task.PersonalInfoCallback;

class PersonalInfoLoadCallback implements PersonalInfoCallback
{
    final PersonalInfoActivity activity;

    PersonalInfoLoadCallback(PersonalInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure()
    {
    }

    @Override
    public void onSuccess(PersonalInfoBean data)
    {
        // Only a non-null result with code 0 replaces personalInfo; anything else leaves the
        // previous data and the header as they were.
        if (data != null && data.getCode() == 0)
        {
            activity.personalInfo = data;
            activity.updateRelation(activity.personalInfo.getIsFriend());
        }
    }

    @Override
    public void onStart()
    {
        activity.showLoading();
    }

    @Override
    public void onCancelled()
    {
    }

    /**
     * Pairs with showLoading in onStart, whatever the outcome.
     */
    @Override
    public void onFinish()
    {
        activity.hideLoading();
    }
}
