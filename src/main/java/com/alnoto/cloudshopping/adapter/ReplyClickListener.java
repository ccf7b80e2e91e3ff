/*
 * Opens PersonalPageActivity for the tapped reply's author, passing the reply's userWeb value as
 * the userWeb extra.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

/**
 * 回帖点击事件
 * 
 */
class ReplyClickListener implements View.OnClickListener {
	final PostReplyAdapter adapter;

	int position;

	public ReplyClickListener(final PostReplyAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Reads the adapter's context and replies directly, so the stored position must still
		// index that list when the tap arrives.
		Intent intent = new Intent(adapter.context, PersonalPageActivity.class);
		PostReply reply = adapter.replies.get(position);
		intent.putExtra("userWeb", reply.getUserWeb());
		adapter.context.startActivity(intent);
	}
}
