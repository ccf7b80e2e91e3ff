package com.alnoto.cloudshopping.adapter;

/**
 * A listener interface for choose a sort
 * 
 *
 */
public interface SortSelectListener {
	/**
	 * Call this method when a sort have been selected
	 * 
	 * @param position position of the list
	 */
	public abstract void onSortSelected(int position);
}
