/*
 * Stores the entry of the activity's numbers array at the clicked row position as itemId, then
 * lets the activity return its result.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;
import android.widget.AdapterView;

class NewClassifyItemClickListener implements AdapterView.OnItemClickListener {

	final NewClassifyActivity activity;

	NewClassifyItemClickListener(NewClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes numbers directly, so the array must match the list rows one for
		// one.
		activity.itemId = activity.numbers[position];
		activity.returnResult();
	}

}
