/*
 * Caches the avatar and three text views of one participation row so PointDetailsAdapter can
 * rebind reused rows directly.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

class PointDetailsViewHolder {
	RoundedImageView avatar;
	TextView goodsTitle;
	TextView userName;
	TextView buyCount;
	final PointDetailsAdapter adapter;

	PointDetailsViewHolder(PointDetailsAdapter adapter) {
		this.adapter = adapter;
	}
}
