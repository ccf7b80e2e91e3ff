/*
 * Filters search history for SearchHistoryAdapter's drop-down. performFiltering runs off the main
 * thread and matches allItems by case-insensitive prefix. publishResults then hands the list to
 * adapter.filteredItems on the main thread. It also sizes the anchor view's drop-down from the
 * match count.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.ViewGroup;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class HistoryFilter extends Filter {

	final SearchHistoryAdapter adapter;
	
	HistoryFilter(SearchHistoryAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected Filter.FilterResults performFiltering(CharSequence prefix) {
		// 初始化过滤结果对象
		Filter.FilterResults results = new Filter.FilterResults();

		if (prefix == null || prefix.length() == 0) {
			// An empty query returns a copy of every history item, taken under the adapter's lock.
			synchronized (adapter.lock) {
				ArrayList<String> list = new ArrayList<String>(
						adapter.allItems);
				results.values = list;
				results.count = list.size();
			}
		} else {
			String prefixString = prefix.toString().toLowerCase(Locale.CHINA);
			List<String> allItems = adapter.allItems;
			final int count = allItems.size();
			final ArrayList<String> newItems = new ArrayList<String>(
					count);

			for (int i = 0; i < count; i++) {
				final String item = allItems.get(i);
				final String itemName = item.toLowerCase(Locale.CHINA);
				if (itemName.startsWith(prefixString)) {
					newItems.add(item);
				}
			}

			// A single match equal to the lowered query is dropped, so no suggestion merely
			// repeats the input: history [shoes] with query shoes gives an empty list.
			if (newItems.size() == 1 && newItems.get(0) != null
					&& !"".equals(newItems.get(0))
					&& newItems.get(0).equals(prefixString)) {
				newItems.clear();
			}

			// Cap the drop-down height when there are too many matches
			if (adapter.maxVisibleItems > 0) {
				// With maxVisibleItems 10, ten or more matches get the fixed height and nine or
				// fewer wrap content; a value of 0 or less leaves the height alone.
				if (newItems.size() > adapter.maxVisibleItems - 1) {
					adapter.anchorView
							.setDropDownHeight((int) adapter.context.getResources()
									.getDimension(2131230887));
				} else {
					adapter.anchorView
							.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				}

			}
			results.values = newItems;
			results.count = newItems.size();
		}

		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint,
			Filter.FilterResults results) {
		try {
		adapter.filteredItems = (List<String>) results.values;
		// Zero matches invalidates the list instead of refreshing it.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
		} catch (Exception e) {
		}
	}

}
