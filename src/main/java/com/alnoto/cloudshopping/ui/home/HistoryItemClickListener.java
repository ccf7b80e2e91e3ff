/*
 * Sends the tapped history keyword to the fragment's keyword listener when the host activity
 * supplied one. The row position indexes historyKeywords directly.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	HistoryItemClickListener(SearchContentFragment fragment) {
		this.fragment = fragment;
	}
	
	final SearchContentFragment fragment;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选则了一个搜索词
		if(fragment.keywordListener!=null) {
			fragment.keywordListener.onKeywordSelected(fragment.historyKeywords.get(position));
		}
	}

}
