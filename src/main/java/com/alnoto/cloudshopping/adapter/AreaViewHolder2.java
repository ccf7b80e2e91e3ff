/*
 * Caches a row's name TextView so rebinding skips findViewById.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.TextView;

class AreaViewHolder2 {
	final AreaAdapter2 adapter;
	TextView name;

	AreaViewHolder2(AreaAdapter2 adapter) {
		this.adapter = adapter;
	}
}
