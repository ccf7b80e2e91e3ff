/*
 * Loads the replies to one post in the background, sending FIdx 1, EIdx 10 and isCount 1, and
 * passes the rows to a PostReplyCallback. No login data is sent. onPreExecute is not overridden,
 * so this class never calls showLoading or hideLoading.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.PostReplyBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class PostReplyTask extends BackgroundTask<Void, Void, Void> {
    private PostReplyCallback listener;
    private int postId;

    private PostReplyBean result;

    public PostReplyTask(int postId, PostReplyCallback listener) {
        this.postId = postId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Bundle data = new Bundle();
        data.putString("webTag", "post");
        data.putString("action", "getPostReplyGetByID");
        data.putString("postID", String.valueOf(postId));
        data.putString("FIdx", String.valueOf(1));
        data.putString("EIdx", String.valueOf(10));
        data.putString("isCount", String.valueOf(1));

        result = HttpComm.requestPostReply(data);
        return null;
    }

    @Override
    protected void onPostExecute(Void arg) {
        if (listener != null) {
            // Code 0 yields onSuccess(1, rows), with rows passed without a null or size check; a
            // null bean or any other code yields onFailure(0).
            if (result != null && result.getCode() == 0) {
                listener.onSuccess(1, result.getRows());
            } else {
                listener.onFailure(0);
            }
        }
    }
}
