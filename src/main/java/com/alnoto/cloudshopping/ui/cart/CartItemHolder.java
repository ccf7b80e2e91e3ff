/*
 * Plain holder for the views of one cart row, plus the CartAdapter it belongs to. The constructor
 * sets only the adapter, so every view field starts null and must be assigned before use.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class CartItemHolder {

	RoundedImageView pictureView;
	TextView nameView;
	TextView priceView;
	TextView unitView;
	TextView totalView;
	TextView quantityView;// 参与次数
	TextView summaryView;
	RelativeLayout contentLayout;
	ImageButton deleteButton;
	ImageView checkView;
	final CartAdapter adapter;
	TextView originalPriceView;
	TextView stockView;

	CartItemHolder(CartAdapter cartAdapter) {
		adapter = cartAdapter;
	}

}
