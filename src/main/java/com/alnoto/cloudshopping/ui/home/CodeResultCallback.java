/*
 * Turns the result of a code query into toasts on PersonalInfoActivity. An empty result or a
 * non-zero code shows a generic error, while code 0 picks a message from the state. A cancelled
 * task shows a network error toast, and hideLoading is passed straight on to the activity.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.Context;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.CodeCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class CodeResultCallback implements CodeCallback {

    final PersonalInfoActivity activity;

    CodeResultCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showEmpty() {
        AppUtils.showLongToast((Context) activity,
                (CharSequence) activity.getString(R.string.something_wrong));
    }

    @Override
    public void showCode(CodeBean data) {
        // Code 0 means the query succeeded, and the state then chooses the toast. For example,
        // state -2 shows state_has_finished and state 1 shows state_calculating. Any state not
        // listed, such as 0, shows nothing.
        if (data.getCode() == 0) {
            switch (data.getState()) {
            case -4:
                AppUtils.showLongToast((Context) activity,
                        (CharSequence) activity.getString(R.string.state_give_away));
                break;
            case -2:
                AppUtils.showLongToast((Context) activity,
                        (CharSequence) activity.getString(R.string.state_has_finished));
                break;
            case -1:
                AppUtils.showLongToast((Context) activity,
                        (CharSequence) activity.getString(R.string.state_not_begin));
                break;
            case 1:
                AppUtils.showLongToast((Context) activity,
                        (CharSequence) activity.getString(R.string.state_calculating));
                break;
            default:
                break;
            }
        } else {
            AppUtils.showLongToast((Context) activity,
                    (CharSequence) activity.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onTaskCancelled() {
        activity.showToast(activity.getString(R.string.network_error));
    }

    @Override
    public void showError() {

    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

}
