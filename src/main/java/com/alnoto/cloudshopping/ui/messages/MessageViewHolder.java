/*
 * Holds one system-message row's layout, image and four text views, tied to the
 * SystemMessageAdapter given at construction.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {

	final SystemMessageAdapter adapter;

	LinearLayout layout;
	ImageView image;
	TextView titleText;
	TextView timeText;
	TextView contentText;
	TextView summaryText;

	MessageViewHolder(SystemMessageAdapter systemMessageAdapter) {
		adapter = systemMessageAdapter;
	}

}
