/*
 * Applies the server's answer on whether the user may message this chat partner to ChatActivity.
 * State -2 or -1 blocks sending, -1 also shows the banner, and 1 hides it. onFinished clears the
 * activity's history task reference.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.task.CheckMessageCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class ChatCallback implements CheckMessageCallback {
    final ChatActivity activity;

    ChatCallback(ChatActivity chatactivity)
    {
        activity = chatactivity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFailure()
    {
        AppUtils.showLongToast(activity, activity.getString(R.string.global_error_tips));
    }

    @Override
    public void onFinished()
    {
        activity.historyTask = null;
    }

    @Override
    public void onResult(CodeBean bean, PersonalInfoBean personalinfobean)
    {
        // A null bean or a non-zero code changes nothing, so canSend and the banner keep whatever
        // values they had.
        if(bean != null && bean.getCode() == 0)
            switch(bean.getState())
            {
            default:
                break;

            // States -2 and -1 show the same message, but only -1 reveals the banner.
            case -2: 
                AppUtils.showLongToast(activity, activity.getString(R.string.activity_chat_error_black));
                // Nothing in this class sets canSend back to true.
                activity.canSend = false;
                break;

            case -1: 
                AppUtils.showLongToast(activity, activity.getString(R.string.activity_chat_error_black));
                activity.bannerLayout.setVisibility(View.VISIBLE);
                activity.canSend = false;
                break;

            case 1: 
                activity.bannerLayout.setVisibility(View.GONE);
                break;
            }
    }

    @Override
    public void onStart()
    {
        activity.showLoading();
    }
}
