/*
 * Holds the child views of one GoodsAdapter row. They are found once at inflation and kept as the
 * row's tag, so reused rows skip the lookups.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class GoodsViewHolder2 {
	RoundedImageView image;
	ImageView tagIcon;
	TextView titleText;
	TextView priceText;
	LinearLayout layout;
	TextView codeText;
	TextView timeText;
	final GoodsAdapter adapter;

	GoodsViewHolder2(GoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
