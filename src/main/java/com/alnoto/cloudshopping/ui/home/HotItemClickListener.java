/*
 * Passes the label of the tapped hot-search item to the fragment's keyword listener, and does
 * nothing when the host activity does not implement KeywordListener.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;
import android.widget.AdapterView;

class HotItemClickListener implements AdapterView.OnItemClickListener {

	HotItemClickListener(SearchContentFragment fragment) {
		this.fragment = fragment;
	}
	
	final SearchContentFragment fragment;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选则了一个搜索词
		if(fragment.keywordListener!=null) {
			fragment.keywordListener.onKeywordSelected(fragment.hotSearchItems.get(position).getItem());
		}
	}

}
