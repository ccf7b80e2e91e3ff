/*
 * Caches a group header's divider, title and count views, so GroupedGoodsAdapter can rebind a
 * reused header row.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.TextView;

class GroupRowHolder {
	View divider;
	TextView titleText, countText;
	final GroupedGoodsAdapter adapter;

	GroupRowHolder(GroupedGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
