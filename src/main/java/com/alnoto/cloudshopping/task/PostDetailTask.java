/*
 * Loads one community post and the first page of its replies, one request after the other on the
 * background thread, and hands both to a PostDetailCallback. Only the post reply decides success,
 * so the replies passed on may be null.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.PostReplyBean;
import com.alnoto.cloudshopping.bean.PostSingleDetailBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

/**
 * 社区-帖子详情
 *
 */
public class PostDetailTask extends BackgroundTask<Void, Void, Void>{
	
	private PostDetailCallback callback;
	
	// 获取单个帖子
	private PostSingleDetailBean detail;
	// 获取评论列表
	private PostReplyBean replies;

	private int postId;
	
	public PostDetailTask(int postId, PostDetailCallback callback) {
		this.postId = postId;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle postSingleDetailParam = new Bundle();
		postSingleDetailParam.putString("webTag", "post");
		postSingleDetailParam.putString("action", "getPostSingleDetail");
		postSingleDetailParam.putString("postID", String.valueOf(postId));
		
		detail = HttpComm.requestPostSingleDetail(postSingleDetailParam);
		
		// The reply list asks for FIdx 1 to EIdx 6, and it is requested even when the post request
		// failed.
		Bundle postReplyListParam = new Bundle();
		postReplyListParam.putString("webTag", "post");
		postReplyListParam.putString("action", "getPostReplyGetByID");
		postReplyListParam.putString("postID", String.valueOf(postId));
		postReplyListParam.putString("FIdx", String.valueOf(1));
		postReplyListParam.putString("EIdx", String.valueOf(6));
		postReplyListParam.putString("isCount", String.valueOf(1));
		
		replies = HttpComm.requestPostReply(postReplyListParam);
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void aVoid) {
		if (callback != null) {
			if (detail != null && detail.getCode() == 0) {
				callback.onSuccess(1, detail, replies);
			} else {
				callback.onFailure(0);
			}
		}
	}
	
}
