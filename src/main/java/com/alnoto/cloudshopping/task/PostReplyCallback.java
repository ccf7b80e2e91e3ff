/*
 * Receives replies to a post from PostReplyTask: onSuccess with code 1 and the rows, or onFailure
 * with code 0.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.object.PostReply;

import java.util.List;

public interface PostReplyCallback {
    public abstract void showLoading();

    public abstract void onFailure(int code);

    public abstract void onSuccess(int code, List<PostReply> replys);

    public abstract void hideLoading();
}
