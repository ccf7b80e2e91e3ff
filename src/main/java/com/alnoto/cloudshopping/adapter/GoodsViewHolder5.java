/*
 * Holds the child views of one inflated goods cell, stored as the cell's tag, so getView can
 * rebind a recycled cell without searching the layout again.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.ParticipationNum;

/**
 * Holder to save cache view
 *
 */
class GoodsViewHolder5 {
	RelativeLayout root;
	RoundedImageView picture;
	ImageView tagIcon;
	TextView nameText;
	TextView priceText;
	ParticipationNum progress;
	ImageView cartButton;
	final GoodsAdapter3 adapter;

	GoodsViewHolder5(GoodsAdapter3 adapter) {
		this.adapter = adapter;
	}
}
