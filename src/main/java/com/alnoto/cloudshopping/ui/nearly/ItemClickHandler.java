/*
 * Forwards a tap on a result row to the fragment's selection callback, passing the row's position
 * and the goods item at that position.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
	final SearchResultFragment fragment;

	ItemClickHandler(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The footer row sits at position goodsList.size(), so this check drops taps on it; with
		// 10 goods loaded, a tap at position 10 is ignored.
		if(position < fragment.goodsList.size()) {
			fragment.itemClickListener.onGoodsSelected(position, 
					fragment.goodsList.get(position));
		}
	}
}
