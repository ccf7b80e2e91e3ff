/*
 * Keeps the views of one post row for PostListAdapter: the author line, time, title and text,
 * three picture slots filled in order, the hits, comment and share controls with their counts, and
 * the divider. The adapter creates it on inflation, stores it as the row's tag and reads it back
 * on every later bind.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class PostViewHolder {
	View contentView;
	RoundedImageView avatar;
	TextView userName;
	TextView postTime;
	TextView postTitle;
	TextView postContent;
	RoundedImageView picture1;
	RoundedImageView picture2;
	RoundedImageView picture3;
	TextView hitsText;
	RelativeLayout hitsLayout;
	TextView replyCountText;
	RelativeLayout commentLayout;
	RelativeLayout shareLayout;
	ImageView icon;
	View divider;
	final PostListAdapter adapter;
	PostViewHolder(PostListAdapter adapter) {
		this.adapter = adapter;
	}
}
