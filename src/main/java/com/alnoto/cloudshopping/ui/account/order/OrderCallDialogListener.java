/*
 * Click handler for a CallDialog button opened from OrderConfirmFragment. It closes the dialog,
 * then asks the fragment to start an ACTION_CALL intent whose URI is parsed from the R.string.tel
 * resource.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.CallDialog;

class OrderCallDialogListener implements View.OnClickListener {

	private final CallDialog dialog;
	final OrderConfirmFragment orderFragment;
	
	OrderCallDialogListener(OrderConfirmFragment orderFragment, CallDialog dialog){
		this.orderFragment = orderFragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
      	Intent intent = new Intent(
      			Intent.ACTION_CALL, Uri.parse(orderFragment.getString(R.string.tel)));  
      	// The intent is started from the fragment, so the fragment must still be attached when the
      	// button is clicked.
      	orderFragment.startActivity(intent);
	}

}
