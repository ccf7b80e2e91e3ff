/*
 * Caches the photo, name, grade and total views of one search row, kept in the row's tag by
 * UserSearchAdapter.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

class UserSearchViewHolder{
	RoundedImageView photo;
	TextView name;
	TextView grade;
	TextView orderTotal;
	TextView orderTrueTotal;
	final UserSearchAdapter adapter;

	UserSearchViewHolder(UserSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
