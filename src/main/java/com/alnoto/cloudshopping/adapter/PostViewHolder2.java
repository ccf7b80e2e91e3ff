/*
 * Caches the child views of one post cell (avatar, name and time, content, three pictures, footer
 * and action areas, and the like, reply and hit counts) so PostAdapter can rebind a recycled cell.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

/**
 * Holder to save cache view
 * 
 *
 */
class PostViewHolder2 {
	final PostAdapter adapter;

	PostViewHolder2(PostAdapter adapter) {
		this.adapter = adapter;
	}
	
	View root;
	RoundedImageView avatar;
	TextView nameText;
	TextView timeText;
	ImageView icon;
	TextView contentText;
	RoundedImageView picture1;
	RoundedImageView picture2;
	RoundedImageView picture3;
	View divider;
	RelativeLayout picLayout;
	RelativeLayout footerLayout;
	RelativeLayout actionLayout;
	TextView likeText;
	TextView replyText;
	TextView hitsText;
}
