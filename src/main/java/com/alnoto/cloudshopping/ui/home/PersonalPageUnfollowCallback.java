/*
 * Reports the result of the unfollow task started by PersonalPageDeleteListener in
 * PersonalPageActivity, which it reaches through owner.owner. Start and failure show toasts, and
 * finish hides the loading indicator.
 */
package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.util.AppUtils;

class PersonalPageUnfollowCallback implements DeleteFriendListener
{
    final PersonalPageDeleteListener owner;

    PersonalPageUnfollowCallback(PersonalPageDeleteListener owner)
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
        // A null bean or a non-zero code is handled exactly like a failed request.
        if ((codeBean == null) || (codeBean.getCode() != 0))
        {
            onFailure();
            return;
        }
        // On success the header is redrawn in the not-a-friend state and userInfo's isFriend is
        // set to 0, so the stored info matches the screen.
        this.owner.owner.updateHeader(false);
        this.owner.owner.userInfo.setIsFriend(0);
        AppUtils.showLongToast(this.owner.owner, this.owner.owner.getString(2131361890));
    }
}
