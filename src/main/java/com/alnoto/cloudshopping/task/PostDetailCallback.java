/*
 * Receives PostDetailTask results: onSuccess with what 1, the post and its replies, or onFailure
 * with what 0.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.PostReplyBean;
import com.alnoto.cloudshopping.bean.PostSingleDetailBean;

public interface PostDetailCallback {

    public void onStart();

    public void onSuccess(int what, PostSingleDetailBean result, PostReplyBean resultReplies);

    public void onFailure(int what);

}
