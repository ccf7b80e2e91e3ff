/*
 * Caches the views of one GoodsAdapter2 cell. getView fills them when the cell is first inflated
 * and reads them back from the view's tag on each later bind.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.ParticipationNum;

class GoodsViewHolder4 {
	final GoodsAdapter2 adapter;
	RelativeLayout root;
	RoundedImageView picture;
	ImageView badge;
	TextView nameText, priceText;
	ParticipationNum participation;
	TextView actionText;
	TextView extraText;
	ImageView cartButton;

	GoodsViewHolder4(GoodsAdapter2 adapter) {
		this.adapter = adapter;
	}
}
