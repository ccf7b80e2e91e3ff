/*
 * Callback for choosing a history entry; HistoryItemClickListener passes the row's filtered
 * position and its text.
 */
package com.alnoto.cloudshopping.adapter;

public interface OnHistoryItemClickListener {
	void onItemClick(int position, String content);
}
