/*
 * Reports one hit on a post through HttpComm, with parameters built by ApiParams from the post ID.
 * PostClickListener starts one per hit click, after it has already raised the local count and
 * stored the hit for the day.
 */
package com.alnoto.cloudshopping.adapter;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;

class PostHitTask extends
		BackgroundTask<Void, Void, Void> {
	PostSingle post;
	final PostListAdapter adapter;

	public PostHitTask(PostListAdapter adapter, PostSingle post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	protected Void doInBackground(Void... args) {
		// The request's result is not read.
		HttpComm.requestInsertPostHits(ApiParams.insertPostHitsParams(post
				.getPostID()));
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
	}
}
