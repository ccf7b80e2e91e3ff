/*
 * Click handler that calls finish on the PurchaseRecordActivity it holds, whichever view was
 * clicked.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class PurchaseRecordCloseListener implements View.OnClickListener {

	final PurchaseRecordActivity activity;

	PurchaseRecordCloseListener(PurchaseRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
