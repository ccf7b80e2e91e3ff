/*
 * Caches the child views of one obtained-goods row, so MyObtainedGoodsAdapter looks them up once
 * per inflated row instead of on each bind; the instance lives in the row's tag.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class ObtainedGoodsViewHolder {
	RelativeLayout container;
	RoundedImageView photo;
	ImageView codeIcon;
	TextView periodText;
	TextView orderNoText;
	TextView codeNoText;
	TextView codeTimeText;
	TextView stateText;
	Button leftButton;
	Button rightButton;
	final MyObtainedGoodsAdapter adapter;

	ObtainedGoodsViewHolder(MyObtainedGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
