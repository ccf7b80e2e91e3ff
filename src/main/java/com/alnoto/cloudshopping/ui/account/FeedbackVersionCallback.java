/*
 * Handles the version lookup that begins filling the feedback screen's summary. If there is a
 * "version" entry, it stores the version and, when present, the "server" CodeBean on the activity,
 * then starts LoadFeedbackAdTask to complete the summary from them. If there is no version, or the
 * lookup fails, the summary is filled with nulls right away. onFinished drops the activity's
 * loadTask reference.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.object.CheckVersionObject;
import com.alnoto.cloudshopping.task.OrderPaperListener;

class FeedbackVersionCallback implements OrderPaperListener {
    final FeedbackInfoActivity activity;

    FeedbackVersionCallback(FeedbackInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Bundle response) {

        if (response != null && response.getSerializable("version") != null) {

            activity.versionInfo = (CheckVersionObject) response.getSerializable("version");

            if (response != null && response.getSerializable("server") != null) {

                activity.codeInfo = (CodeBean) response.getSerializable("server");

            }

            // The ad task reads versionInfo and codeInfo, so both are assigned before it starts.
            new LoadFeedbackAdTask(activity).execute();

        } else {

            activity.fillSummary(false, null, null, null, null, null);

        }

    }

    @Override
    public void onError(Bundle response) {
        activity.fillSummary(false, null, null, null, null, null);
    }

    @Override
    public void onFinished() {
        activity.loadTask = null;
    }

    @Override
    public void onCancelled() {
    }

}
