/*
 * Holds one result row's image, name and price views so a recycled row skips findViewById.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

class ViewHolder {
	
	final SearchResultAdapter adapter;
	RoundedImageView imageView;
	TextView nameView;
	TextView priceView;

	ViewHolder(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}

}
