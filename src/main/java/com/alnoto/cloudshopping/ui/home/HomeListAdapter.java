/*
 * Adapts a list of already inflated section views to a ListView. It returns the same view object
 * for a position on every call and ignores any view offered for reuse.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows the home sections (newest, recommend, goods, shaidan) as the rows of the home list, one
 * prebuilt view per row, in list order.
 */
class HomeListAdapter extends BaseAdapter {
	final Context context;
	final List<View> views;

	HomeListAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object getItem(int position) {
		return views.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Each row is its own type, so the list never hands one section's view to another row.
	@Override
	public int getViewTypeCount() {
		// At least 1 even when views is empty, because a ListView adapter must report one view
		// type or more.
		return Math.max(1, views.size());
	}

	@Override
	public int getItemViewType(int position) {
		// This must stay below getViewTypeCount. ListView reads that count when the adapter is
		// set, so adding views afterwards means setting the adapter again.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return views.get(position);
	}
}
