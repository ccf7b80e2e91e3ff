/*
 * Flips the activity's sortType between 0 and 1, sets pageIndex to 1 and asks the activity to load
 * its records again.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class PurchaseRecordTabListener implements View.OnClickListener {

	final PurchaseRecordActivity activity;
	
	PurchaseRecordTabListener(PurchaseRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pageIndex = 1;
		// toggle the sort order between 0 and 1
		if (activity.sortType == 0) {
			activity.sortType = 1;
		} else {
			activity.sortType = 0;
		}
		activity.loadRecords();
	}

}
