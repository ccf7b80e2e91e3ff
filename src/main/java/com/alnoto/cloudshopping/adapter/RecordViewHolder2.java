/*
 * Caches one purchase record cell's views. numText and periodText stay null unless the landscape
 * lookup filled them, and TimeRecordAdapter fills them later when needed.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder to save cache view
 * 
 *
 */
class RecordViewHolder2 {
	final TimeRecordAdapter adapter;

	RecordViewHolder2(TimeRecordAdapter adapter) {
		this.adapter = adapter;
	}
	
	LinearLayout root;
	TextView dateText;
	TextView timeText;
	TextView codeText;
	TextView nameText;
	TextView numText;
	TextView periodText;
	View topDivider;
	View bottomDivider;
}
