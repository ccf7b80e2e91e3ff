/*
 * Receives the result of a reply load for AllCommentActivity, writes it into the activity's reply
 * list, and then asks the activity to redraw. showLoading and hideLoading do nothing here.
 */
package com.alnoto.cloudshopping.ui.goods;

import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.task.PostReplyCallback;

import java.util.ArrayList;
import java.util.List;

class AllCommentLoadCallback implements PostReplyCallback {
    final AllCommentActivity allCommentActivity;

    AllCommentLoadCallback(AllCommentActivity activity) {
        allCommentActivity = activity;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onFailure(int state) {
        // Only state 0 is acted on; any other failure state leaves the view as it was.
        if (state == 0)
            allCommentActivity.refreshView(0);
    }

    @Override
    public void onSuccess(int state, List<PostReply> replies) {
        // A null list with state 1 is ignored, just like any other state.
        if ((state == 1) && (replies != null)) {
            if (allCommentActivity.postReplies == null) {
                allCommentActivity.postReplies = new ArrayList<PostReply>();
            }
            // Clearing and refilling keeps the same list object, the one AllCommentPageTask hands
            // to PostReplyAdapter, rather than swapping in the callback's list.
            allCommentActivity.postReplies.clear();
            allCommentActivity.postReplies.addAll(replies);
            allCommentActivity.refreshView(1);
        }
    }

    @Override
    public void showLoading() {
    }
}
