/*
 * Reports one view of a post to the server in the background, then tells other screens through a
 * broadcast. The post id comes from the postID extra of the ShaidanDetailActivity intent and is
 * read again for the broadcast.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.Intent;
import android.os.Bundle;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class InsertPostHitsTask extends BackgroundTask<Void, Void, Void> {
	final ShaidanDetailActivity shaidanDetailActivity;

	public InsertPostHitsTask(ShaidanDetailActivity activity) {
		shaidanDetailActivity = activity;
	}

	@Override
	protected Void doInBackground(Void... params){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "post");
		bundle.putString("action", "insertPostHits");
		// A missing extra gives id 0.
		bundle.putString("postid", String.valueOf(shaidanDetailActivity.getIntent().getIntExtra("postID",
						0)));
		HttpComm.requestInsertPostHits(bundle);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result){
		// The broadcast, with type 0, goes out whether or not the request succeeded, since the
		// request's result is not kept.
		broadcastPostUpdate();
	}
	
    /**
     * 广播更新帖子
     */
    public void broadcastPostUpdate() {
        Intent broadCastIntent = new Intent();
        broadCastIntent.setAction("com.alnoto.cloudshopping.ui.goods.UPDATE_POST");
        broadCastIntent.putExtra("postID", shaidanDetailActivity.getIntent().getIntExtra("postID", 0));
        broadCastIntent.putExtra("type", 0);
        shaidanDetailActivity.sendBroadcast(broadCastIntent);
    }
}
