/*
 * Holds the three TextViews of one grid row so that a recycled row view can be rebound without
 * looking them up again.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.TextView;

class PeriodGridViewHolder {

	final PeriodGridAdapter adapter;

	PeriodGridViewHolder(PeriodGridAdapter adapter) {
		this.adapter = adapter;
	}

	TextView firstText;
	TextView secondText;
	TextView thirdText;
}
