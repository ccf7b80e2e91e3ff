/*
 * Caches the divider, avatar, name, time and content views of one reply row so PostReplyAdapter
 * can rebind a recycled row without lookups.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class ReplyViewHolder {
	final PostReplyAdapter adapter;
	View divider;
	RoundedImageView avatar;
	TextView userName;
	TextView replyTime;
	TextView content;

	ReplyViewHolder(PostReplyAdapter adapter) {
		this.adapter = adapter;
	}
}
