/*
 * Posts an error-report string to the server in the background through HttpComm.requestStatusPost.
 * No callback is involved.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class SubmitErrorTask extends BackgroundTask<Void, Void, Void> {

    String errorInfo;

    public SubmitErrorTask(String info) {
        super();
        errorInfo = info;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        bundle.putString("webTag", "OnError");
        bundle.putString("action", "submitError");
        bundle.putString("errorInfo", errorInfo);
        // The returned status is ignored, so a failed submission leaves no trace for the caller.
        HttpComm.requestStatusPost(bundle);
        return null;
    }
}
