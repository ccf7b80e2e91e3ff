/*
 * Caches the child views of one post row so MyPostAdapter looks them up once per inflated view,
 * holding both the post-form and goods-form fields.
 */
package com.alnoto.cloudshopping.ui.account;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class MyPostViewHolder {
	final MyPostAdapter adapter;
	RoundedImageView postImage;
	LinearLayout postInfoLayout;
	TextView titleView, contentView, timeView, statusView, reasonView, actionView;
	ImageButton shareButton;
	LinearLayout goodsLayout;
	TextView goodsTitleView, luckyCodeView, revealTimeView, extraView;
	ImageButton goodsShareButton;
	MyPostViewHolder(MyPostAdapter adapter){
		this.adapter = adapter;
	}
}
