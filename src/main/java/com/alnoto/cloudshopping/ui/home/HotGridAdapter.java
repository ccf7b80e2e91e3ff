/*
 * Feeds hot-search labels to the content fragment's grid. It reads fragment.hotSearchItems on
 * every call, so a list that was replaced or refilled shows up after notifyDataSetChanged.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class HotGridAdapter extends BaseAdapter {
	HotGridAdapter(SearchContentFragment fragment) {
		this.fragment = fragment;
	}

	final SearchContentFragment fragment;
	@Override
	public int getCount() {
		return fragment.hotSearchItems.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.hotSearchItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused, and the inflated layout's root must be a TextView for the
		// cast below.
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
			view = inflater.inflate(R.layout.list_item_hot, null);
		}
		((TextView) view).setText(fragment.hotSearchItems.get(position).getItem());
		return view;
	}
}
