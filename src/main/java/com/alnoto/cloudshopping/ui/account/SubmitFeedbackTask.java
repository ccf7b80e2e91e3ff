/*
 * Posts the feedback form to the server in the background and reports the outcome. The request
 * carries the selected type as title, the contact field as usertel, the content text and the
 * device info. After the loading indicator is hidden, code 0 shows a done toast and calls the
 * callback's onSuccess with a bundle holding code 0. Any other code, or no reply, only shows a
 * toast.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

class SubmitFeedbackTask extends BackgroundTask<Void, Void, Void> {
    final FeedbackInfoActivity activity;
    OrderPaperListener callback;
    CodeBean result;

    public SubmitFeedbackTask(FeedbackInfoActivity activity, OrderPaperListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {

        Bundle bundle = new Bundle();
        bundle.putString("webTag", "Member");
        bundle.putString("action", "insertSuggestMessage");
        bundle.putString("title", activity.typeSpinner.getSelectedItem().toString());
        bundle.putString("usertel", activity.titleEdit.getText().toString());
        bundle.putString("content", activity.contentEdit.getText().toString());
        bundle.putString("productModel", activity.deviceInfo);

        result = HttpComm.requestStatusPost(bundle);

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {

        activity.hideLoading();

        // A null result and a non-zero code show different messages, and neither reaches the
        // callback.
        if (result != null) {

            if (result.getCode() == 0) {

                AppUtils.showTextToastOnMainThread(activity, activity.getResources().getString(R.string.submitFinished));

                Bundle bundle = new Bundle();
                bundle.putInt("code", 0);
                // This task never calls the callback's onError, so failures reach the user only
                // through the toasts.
                callback.onSuccess(bundle);
            } else {
                AppUtils.showTextToastOnMainThread(activity, activity.getResources().getString(R.string.submitNotFinished));
            }

        } else {

            AppUtils.showTextToastOnMainThread(activity, activity.getResources().getString(2131361892));

        }

    }

}
