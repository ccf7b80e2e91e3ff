/*
 * Lists SearchContentFragment's historyKeywords, reading the field on every call so
 * refreshHistory's changes appear after notifyDataSetChanged. getItem returns null and every id is
 * 0, so HistoryItemClickListener looks keywords up by position instead.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class SearchHistoryAdapter extends BaseAdapter {
	
	SearchHistoryAdapter(SearchContentFragment fragment) {
		this.fragment = fragment;
	}

	final SearchContentFragment fragment;
	@Override
	public int getCount() {
		return fragment.historyKeywords.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused, and the layout root must be a TextView.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			view = inflater.inflate(R.layout.list_item_history, null);
		}
		((TextView) view).setText(fragment.historyKeywords.get(position));
		return view;
	}

}
