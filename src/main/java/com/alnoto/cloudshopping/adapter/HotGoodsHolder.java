/*
 * Caches the picture, tag image, price text, progress view and divider of a HotGoodsAdapter row.
 * It is created once per inflated row and kept in that row's tag.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.ParticipationNum;

class HotGoodsHolder {
	RoundedImageView picture;
	ImageView tagImage;
	TextView priceText;
	ParticipationNum participation;
	View divider;
	final HotGoodsAdapter adapter;

	HotGoodsHolder(HotGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
