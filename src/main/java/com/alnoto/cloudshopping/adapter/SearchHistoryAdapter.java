/*
 * Backs an AutoCompleteTextView with search history and a delete button on each row. It keeps
 * allItems, the full history copied from the constructor list, and filteredItems, the current
 * matches. Count, items and rows come only from filteredItems, which HistoryFilter sets after each
 * filter pass. The ArrayAdapter's own list still receives adds and removes but is not what the
 * drop-down shows.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends ArrayAdapter implements Filterable {

	private int layoutRes;
	/**
	 * addHistory skips values already present; the filter reads this list and
	 * HistoryItemClickListener removes from it.
	 */
	List<String> allItems;
	/**
	 * Assigned only by HistoryFilter.publishResults; getCount, getItem and getView read it.
	 */
	List<String> filteredItems;;
	Context context;
	// 按内容搜索
	private HistoryFilter filter;
	/**
	 * Held by HistoryFilter while it copies allItems for an empty query.
	 */
	final Object lock = new Object();
	// 弹出提示层view
	AutoCompleteTextView anchorView;
	OnHistoryItemClickListener itemClickListener;
	/**
	 * Match-count threshold for the drop-down height: HistoryFilter caps the height once matches
	 * reach this value, and 0 or less turns that off.
	 */
	int maxVisibleItems = 10;

	public SearchHistoryAdapter(Context context, int textViewResourceId,
			final AutoCompleteTextView anchorView, List<String> objects,
			int maxVisibleItems) {
		// The ArrayAdapter gets the caller's list itself, with resource 0 because getView inflates
		// its own layout; allItems is a separate copy.
		super(context, 0, objects);
		layoutRes = textViewResourceId;
		this.context = context;
		this.anchorView = anchorView;
		allItems = new ArrayList<String>();
		allItems.addAll(objects);
		this.maxVisibleItems = maxVisibleItems;
	}

	public String getFilteredItem(int position) {
		return this.filteredItems.get(position);
	}

	public List<String> getFilteredItems() {
		return this.filteredItems;
	}

	public void setItemClickListener(OnHistoryItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Duplicates are kept out of allItems only; super.add always appends to the ArrayAdapter's
	 * list.
	 */
	public void addHistory(String object) {
		if (!allItems.contains(object)) {
			allItems.add(object);
		}
		super.add(object);
	}

	@Override
	public void add(Object object) {
		// Routes ArrayAdapter.add through addHistory so allItems is updated too.
		addHistory((String) object);
	}

	@Override
	public int getCount() {
		return this.filteredItems.size();
	}

	@Override
	public Filter getFilter() {
		// 按搜索关键字过滤历史记录

		if (filter == null)
			filter = new HistoryFilter(this);

		// Created on first call and reused, so every call returns the same HistoryFilter.
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getFilteredItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		if (convertView == null) {
			// This a new view we inflate the new layout
			holder = new HistoryViewHolder(this);

			// A layout resource of 0 or less falls back to the built-in row layout.
			if (layoutRes <= 0) {
				layoutRes = 2130903192;
			}

			convertView = LayoutInflater.from(context).inflate(layoutRes, parent,
					false);

			holder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			holder.textView = ((TextView) convertView
					.findViewById(R.id.auto_item));
			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.auto_delete);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the Views
			holder = (HistoryViewHolder) convertView.getTag();
		}

		if (filteredItems.get(position) != null) {
			// Get the item for this position
			holder.textView.setText(filteredItems.get(position));
			// A new listener is bound on each call, so a recycled row's buttons act on the entry
			// it now shows.
			HistoryItemClickListener listener = new HistoryItemClickListener(this, position,
					filteredItems.get(position));
			holder.deleteButton.setOnClickListener(listener);
			holder.container.setOnClickListener(listener);
		}
		return convertView;
	}

}
