/*
 * Sends one hit for a post to the server on a background thread. No response is read and nothing
 * runs on completion, so the count shown is the local one set by the click listener.
 */
package com.alnoto.cloudshopping.adapter;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;

/**
 * Background thread update POST hits
 * 
 *
 */
class PostHitTask2 extends BackgroundTask<Void, Void, Void> {
	final PostAdapter adapter;
	PostSingle post;

	public PostHitTask2(PostAdapter adapter, PostSingle post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	protected Void doInBackground(Void... params) {
		HttpComm.requestInsertPostHits(ApiParams.insertPostHitsParams(post.getPostID()));
		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
	}
}
