/*
 * Holds the views of one RaffledGoodsAdapter row, found once at inflation and kept as the row's
 * tag so reused rows are bound without new lookups.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class RaffledGoodsViewHolder {
	RoundedImageView goodsImage;
	ImageView tagIcon;
	RelativeLayout itemLayout;
	RelativeLayout extraLayout;
	RoundedImageView userAvatar;
	TextView winnerText;
	TextView participationText;
	TextView priceText;
	TextView codeText;
	TextView revealTimeText;
	/**
	 * The owning adapter, set once in the constructor.
	 */
	final RaffledGoodsAdapter adapter;

	RaffledGoodsViewHolder(RaffledGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
