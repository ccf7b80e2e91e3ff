/*
 * Keeps the views of one goods row for GoodsListAdapter, which fills them on every bind.
 * participation and winnerLayout are shown alternately, depending on whether the round has been
 * announced. container and winnerName both carry the row's click listener.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.ParticipationNum;

class GoodsViewHolder3 {
	RelativeLayout container;
	RoundedImageView avatar;
	ImageView flag;
	TextView goodsName;
	TextView goodsPrice;
	ParticipationNum participation;
	LinearLayout winnerLayout;
	TextView winnerName;
	TextView luckyCode;
	TextView stateText;
	final GoodsListAdapter adapter;
	GoodsViewHolder3(GoodsListAdapter adapter) {
		this.adapter = adapter;
	}
}
