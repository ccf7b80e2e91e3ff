/*
 * Completion callback for a feedback submission. On success it clears the title and content fields
 * and closes the feedback screen; start, error, finish and cancel do nothing.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.task.OrderPaperListener;

class FeedbackSentCallback implements OrderPaperListener {
    final FeedbackInfoActivity activity;

    FeedbackSentCallback(FeedbackInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onSuccess(Bundle response) {

        activity.titleEdit.setText(null);
        activity.contentEdit.setText(null);
        activity.finish();
    }

    @Override
    public void onError(Bundle extras) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancelled() {

    }

}
