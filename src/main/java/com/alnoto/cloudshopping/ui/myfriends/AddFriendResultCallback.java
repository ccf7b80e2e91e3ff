/*
 * Turns the outcome of a friend request into messages on the search-all-friends screen. It reaches
 * that screen through the click listener it was built with and then through that listener's
 * adapter. The row's add button hands an instance to the friend-apply task, which reports back
 * through hideLoading, onTaskCancelled, showCode and showEmpty.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.CodeCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class AddFriendResultCallback implements CodeCallback {
    final AllFriendClickListener holder;

    AddFriendResultCallback(AllFriendClickListener allfriendclicklistener)
    {
        holder = allfriendclicklistener;
    }

    @Override
    public void hideLoading()
    {
        holder.owner.activity.hideLoading();
    }

    @Override
    public void onTaskCancelled()
    {
        holder.owner.activity.showToast(holder.owner.activity.getString(R.string.task_cancelled));
    }

    @Override
    public void showCode(CodeBean codebean)
    {
        // Only a reply with code 0 is read for its state. States -4, -2, -1 and 1 each pick their
        // own message string, and any other state shows nothing. A non-zero code falls to the
        // generic error text.
        if(codebean.getCode() == 0)
            switch(codebean.getState())
            {
            default:
                break;

            case -4: 
                AppUtils.showLongToast(holder.owner.activity, holder.owner.activity.getString(R.string.activity_home_friend_apply_error_invalid));
                break;

            case -2: 
                AppUtils.showLongToast(holder.owner.activity, holder.owner.activity.getString(R.string.activity_home_friend_apply_error_self));
                break;

            case -1: 
                AppUtils.showLongToast(holder.owner.activity, holder.owner.activity.getString(R.string.activity_home_friend_apply_error_exists));
                break;

            case 1: 
                AppUtils.showLongToast(holder.owner.activity, holder.owner.activity.getString(R.string.activity_home_friend_apply_success));
                break;
            }
        else
            AppUtils.showLongToast(holder.owner.activity, holder.owner.activity.getString(R.string.activity_home_friend_apply_error_else));
    }

    @Override
    public void showEmpty()
    {
        // An empty reply gets the same generic error text as a non-zero code.
        AppUtils.showLongToast(holder.owner.activity, holder.owner.activity.getString(R.string.activity_home_friend_apply_error_else));
    }

    @Override
    public void showError()
    {
    }
}
