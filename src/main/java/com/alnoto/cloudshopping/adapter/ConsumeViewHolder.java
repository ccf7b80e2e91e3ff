/*
 * Keeps the three text views of one consume row for reuse.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.TextView;

class ConsumeViewHolder {

	TextView time;
	TextView type;
	TextView money;
}
