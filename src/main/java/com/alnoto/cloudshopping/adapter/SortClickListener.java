/*
 * Makes the tapped row the adapter's selection and redraws the list so the check mark moves, then
 * notifies the listener if one is set.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;

/**
 * Listener for each sub view's click
 * 
 * see SortAdapter
 *
 */
class SortClickListener implements View.OnClickListener {
	final SortAdapter adapter;
	private int position;
	
	public SortClickListener(SortAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
		if (adapter.listener != null) {
			adapter.listener.onSortSelected(position);
		}
	}
}
