/*
 * Holds an area row's name text and check-mark image, so AreaAdapter can rebind a recycled row
 * without looking its views up again.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AreaViewHolder {
	final AreaAdapter adapter;
	TextView nameText;
	ImageView checkMark;

	AreaViewHolder(AreaAdapter adapter) {
		this.adapter = adapter;
	}

}
