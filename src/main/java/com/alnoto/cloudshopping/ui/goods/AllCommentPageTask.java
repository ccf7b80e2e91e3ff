/*
 * Fetches the next page of replies to one post in the background and appends them to
 * AllCommentActivity's list on the UI thread. The rows it asks for follow from the activity's page
 * counter and postId. onPostExecute advances page, grows postReplies, drops the list footer once
 * everything is held, and builds or refreshes the adapter. It always ends by clearing the
 * activity's isLoading flag.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;
import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.adapter.PostReplyAdapter;
import com.alnoto.cloudshopping.bean.PostReplyBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class AllCommentPageTask extends BackgroundTask<Void, Void, Void> {
	/**
	 * Holds only the rows from this request and stays null when HttpComm returns no bean.
	 */
	List<PostReply> postReplies;
	final AllCommentActivity allCommentActivity;

	public AllCommentPageTask(AllCommentActivity activity) {
		allCommentActivity = activity;
	}

	@Override
	protected Void doInBackground(Void... params){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "post");
		bundle.putString("action", "getPostReplyGetByID");
		bundle.putString("postID", String.valueOf(allCommentActivity.postId));
		// Ten replies per page with 1-based bounds: page 0 asks for rows 1 to 10, and page 2 asks
		// for rows 21 to 30.
		bundle.putString("FIdx", String.valueOf(1 + 10 * allCommentActivity.page));
		bundle.putString("EIdx",String.valueOf(10 + 10 * allCommentActivity.page));
		bundle.putString("isCount", String.valueOf(1));
		PostReplyBean postReplyBean = HttpComm.requestPostReply(bundle);
		if (postReplyBean != null) {
			postReplies = postReplyBean.getRows();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result){
		// page advances only when rows arrive. isLoading is cleared either way, so an empty or
		// failed reply lets the next scroll ask for the same rows again.
		if (postReplies != null && postReplies.size() > 0) {
			allCommentActivity.page++;
			if (allCommentActivity.postReplies == null) {
				allCommentActivity.postReplies = new ArrayList<PostReply>();
			}
			allCommentActivity.postReplies.addAll(postReplies);
			// The footer is removed once held replies reach count, for example 25 of 25.
			if ((allCommentActivity.listView.getAdapter() instanceof HeaderViewListAdapter)
					&& allCommentActivity.count
							- allCommentActivity.postReplies.size() <= 0) {
				allCommentActivity.listView.removeFooterView(allCommentActivity.footerView);
			}
			// The adapter is created from the activity's own list on the first page that brings
			// rows, so later pages only need to notify it.
			if (allCommentActivity.adapter == null) {
				allCommentActivity.adapter = new PostReplyAdapter(allCommentActivity,
						allCommentActivity.postReplies);
				allCommentActivity.listView.setAdapter(allCommentActivity.adapter);
			} else {
				allCommentActivity.adapter.notifyDataSetChanged();
			}
		} 
		allCommentActivity.isLoading = false;
	}
}
