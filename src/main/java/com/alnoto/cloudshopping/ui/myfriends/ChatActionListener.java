/*
 * Turns the CodeCallback result of a task started from ChatActivity into long toasts. A code of 0
 * picks a message by the returned state, and state 1 also hides the activity's bannerLayout. Any
 * other code, and an empty result, both show the same shared message. Ending the loading indicator
 * is left to the activity's own hideLoading.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Context;
import android.view.View;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.CodeCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class ChatActionListener implements CodeCallback {
    final ChatActivity activity;

    ChatActionListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onTaskCancelled() {
        // Cancellation goes through the activity's showToast rather than AppUtils.
        activity.showToast(activity.getString(2131361876));
    }

    @Override
    public void showError() {
    }

    @Override
    public void showCode(CodeBean result) {
        // Only code 0 reaches the state switch; states other than -4, -2, -1 and 1 show nothing
        // and still return.
        if (result.getCode() == 0) {
            switch (result.getState()) {
                case -4:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362491));
                    break;
                case -2:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362493));
                    break;
                case -1:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362492));
                    break;
                case 1:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362494));
                    // The banner is hidden only on state 1; every other outcome leaves it as it
                    // was.
                    activity.bannerLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return;
        }
        AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131361891));
    }

    @Override
    public void showEmpty() {
        AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131361891));
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }
}
