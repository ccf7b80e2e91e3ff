/*
 * Fetches the next ten posts for ShaidanActivity and appends them. It then removes the list footer
 * once all posts are held, and builds or refreshes the adapter. It is started by
 * ShaidanScrollListener, which sets the activity's loading flag that this task clears.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.adapter.PostAdapter;
import com.alnoto.cloudshopping.bean.AllPostSingleBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.List;

public class ShaidanNextPageTask extends BackgroundTask<Void, Void, Void> {
	final ShaidanActivity shaidanActivity;
	private AllPostSingleBean postSingleBean;
	private List<PostSingle> postSingles;

	public ShaidanNextPageTask(ShaidanActivity activity) {
		shaidanActivity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	protected Void doInBackground(Void... params) {
		// Cleared first so that a reply without a bean cannot leave rows from an earlier run.
		postSingles = null;
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "post");
		bundle.putString("action", "getPostSinglePageList");
		bundle.putString("order", String.valueOf(shaidanActivity.currentSortId));
		// page counts the pages already held, so page 1 asks for rows 11 to 20.
		bundle.putString("FIdx", String.valueOf(shaidanActivity.page * 10 + 1));
		bundle.putString("EIdx", String.valueOf(shaidanActivity.page * 10 + 10));
		bundle.putString("isCount", String.valueOf(1));
		postSingleBean = HttpComm.requestAllPostSingle(bundle);
		if (postSingleBean != null) {
			postSingles = postSingleBean.getRows();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (postSingleBean != null && postSingleBean.getCode() == 0) {
			if (postSingles != null
					&& postSingles.size() > 0) {
				shaidanActivity.page++;
				if (shaidanActivity.posts == null) {
					shaidanActivity.posts = postSingles;
				} else {
					shaidanActivity.posts.addAll(postSingles);
				}
			}
			// pageSize holds the server's total count from the first page, so with 25 of 25 posts
			// held the footer is removed.
			if (shaidanActivity.postList.getAdapter() instanceof HeaderViewListAdapter
					&& shaidanActivity.posts.size() >= shaidanActivity.pageSize) {
				shaidanActivity.postList.removeFooterView(shaidanActivity.footerView);
			}
			if (shaidanActivity.postAdapter != null) {
				shaidanActivity.postAdapter.notifyDataSetChanged();
			} else {
				// The adapter is built on the activity's own posts list, so later addAll calls
				// appear after notifyDataSetChanged.
				shaidanActivity.postAdapter = new PostAdapter(shaidanActivity,shaidanActivity.posts);
				shaidanActivity.postList.setAdapter(shaidanActivity.postAdapter);
			}
		} 
		// loading is reset whatever the answer, so ShaidanScrollListener can ask again.
		shaidanActivity.loading = false;
	}
}
