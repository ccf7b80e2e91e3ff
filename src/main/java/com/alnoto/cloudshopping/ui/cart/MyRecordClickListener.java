/*
 * Check-records button of ShowRetryDialogTask's dialog: it opens MyRecordActivity, closes and
 * clears loadingDialog2, then finishes PayActivity, so going back skips the payment screen.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.account.MyRecordActivity;

class MyRecordClickListener implements View.OnClickListener {

	final ShowRetryDialogTask owner;

	MyRecordClickListener(ShowRetryDialogTask showRetryDialogTask) {
		owner = showRetryDialogTask;
	}

	@Override
	public void onClick(View v) {

		Intent record = new Intent(owner.activity, MyRecordActivity.class);
		
		owner.activity.startActivity(record);
		// loadingDialog2 is non-null here because ShowRetryDialogTask assigns it before attaching
		// this listener.
		owner.activity.loadingDialog2.dismiss();
		owner.activity.loadingDialog2 = null;
		owner.activity.finish();
	}

}
