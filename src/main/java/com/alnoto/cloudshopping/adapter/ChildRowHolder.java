/*
 * Caches the four text cells of one GroupedGoodsAdapter child row, which shows up to four strings
 * side by side.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.TextView;

class ChildRowHolder {
	TextView firstCell, secondCell, thirdCell, fourthCell;
	final GroupedGoodsAdapter adapter;

	ChildRowHolder(GroupedGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
