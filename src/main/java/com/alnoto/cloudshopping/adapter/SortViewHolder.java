/*
 * Keeps one sort row's toggle button, check icon and both dividers so a recycled row rebinds
 * without lookups.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

/**
 * Holder for save cache view
 * 
 *
 */
class SortViewHolder {
	final SortAdapter adapter;

	SortViewHolder(SortAdapter adapter) {
		this.adapter = adapter;
	}
	
	ToggleButton toggleButton;
	ImageView checkedIcon;
	View divider;
	View lastDivider;
}
