package com.alnoto.cloudshopping.ui.messages;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views for SystemMessageAdapter.
 */
class MessageViewHolder {

	final SystemMessageAdapter adapter;

	LinearLayout container;
	ImageView avatarView;
	TextView titleView;
	TextView timeView;
	TextView contentView;
	TextView badgeView;

	MessageViewHolder(SystemMessageAdapter systemMessageAdapter) {
		adapter = systemMessageAdapter;
	}

}
