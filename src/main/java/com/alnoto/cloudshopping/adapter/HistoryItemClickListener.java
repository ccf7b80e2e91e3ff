/*
 * Handles clicks on a search-history row and is created on each bind with the row's filtered
 * position and text. The delete button removes the entry from allItems, from stored history
 * through ShoppingDao, from the ArrayAdapter's own list, and from filteredItems. A click on any
 * other view reports the entry to the adapter's listener and closes the drop-down.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;

class HistoryItemClickListener implements View.OnClickListener {

	final SearchHistoryAdapter adapter;
	String text;
	int position;
	
	public HistoryItemClickListener(SearchHistoryAdapter adapter, int position, String content) {
		this.adapter = adapter;
		this.text = content;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auto_delete:
			// position indexes the filtered list, so remove by value
			adapter.allItems.remove(text);
			ShoppingDao.getInstance().deleteSearchHistory(text);
			adapter.remove(text);
			adapter.filteredItems.remove(text);
			if (adapter.allItems.size() > 0) {
				adapter.notifyDataSetChanged();
			} else {
				adapter.notifyDataSetInvalidated();
			}
			break;
		default:
			if (adapter.itemClickListener != null)
				adapter.itemClickListener.onItemClick(position,text);
			if (adapter.anchorView != null)
				adapter.anchorView.dismissDropDown();
			break;
		}
	}

}
