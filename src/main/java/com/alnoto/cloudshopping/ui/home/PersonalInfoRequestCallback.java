/*
 * Receives the lifecycle events of the delete-friend task started by PersonalInfoDeleteListener
 * and reports them in PersonalInfoActivity, which it reaches through owner.owner. Start shows a
 * toast, finish hides the loading indicator, and failure shows an error toast.
 */
package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.util.AppUtils;

class PersonalInfoRequestCallback implements DeleteFriendListener
{
    final PersonalInfoDeleteListener owner;

    PersonalInfoRequestCallback(PersonalInfoDeleteListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFailure()
    {
        AppUtils.showLongToast(this.owner.owner, this.owner.owner.getString(2131361891));
    }

    @Override
    public void onFinish()
    {
        this.owner.owner.hideLoading();
    }

    @Override
    public void onStart()
    {
        this.owner.owner.showToast(this.owner.owner.getString(2131361876));
    }

    @Override
    public void onSuccess(CodeBean codeBean)
    {
        // A null bean or any non-zero code counts as a failure, so it shows the same toast as a
        // failed request.
        if ((codeBean == null) || (codeBean.getCode() != 0))
        {
            onFailure();
            return;
        }
        // On success the activity rebuilds its adapter before the success toast is shown.
        this.owner.owner.initAdapter();
        AppUtils.showLongToast(this.owner.owner, this.owner.owner.getString(2131361890));
    }
}
