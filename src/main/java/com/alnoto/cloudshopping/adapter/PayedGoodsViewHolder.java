/*
 * Holds the views of one PayedGoodsAdapter row, stored as the row's tag for reuse.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PayedGoodsViewHolder {
	TextView buyTimeText;
	TextView nameText;
	TextView buyCountText;
	ImageView arrow;
	View divider;
	final PayedGoodsAdapter adapter;

	PayedGoodsViewHolder(PayedGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
