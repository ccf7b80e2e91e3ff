/*
 * Caches the text, delete button and container views of one search-history row, stored as the
 * row's tag so SearchHistoryAdapter.getView looks them up once per view.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

class HistoryViewHolder {
	TextView textView;
	ImageButton deleteButton;
	LinearLayout container;

    final SearchHistoryAdapter outer;

    HistoryViewHolder(SearchHistoryAdapter outer) {
        super();
        this.outer = outer;
    }
}
