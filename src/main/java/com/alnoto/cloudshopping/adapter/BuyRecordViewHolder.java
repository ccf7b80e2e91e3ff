/*
 * Caches the five views of one purchase-record row so BuyRecordAdapter can rebind a reused row
 * without repeated findViewById calls.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

class BuyRecordViewHolder {
	RoundedImageView avatar;
	TextView userName;
	TextView address;
	TextView buyCountText;
	TextView buyTime;
	final BuyRecordAdapter adapter;
	BuyRecordViewHolder(BuyRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
