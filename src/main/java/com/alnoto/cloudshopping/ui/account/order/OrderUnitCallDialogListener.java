/*
 * Click handler for a CallDialog button opened from OrderProgressFragment. It closes the dialog,
 * then has the fragment start an ACTION_CALL intent whose URI is parsed from R.string.tel.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.CallDialog;

class OrderUnitCallDialogListener implements View.OnClickListener {

	private final CallDialog dialog;
	final OrderProgressFragment unitFragment;
	
	OrderUnitCallDialogListener(OrderProgressFragment unitFragment, CallDialog dialog){
		this.unitFragment = unitFragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
      	Intent intent = new Intent(
      			Intent.ACTION_CALL, Uri.parse(unitFragment.getString(R.string.tel)));  
      	// Started through the fragment, which therefore has to be attached when the click arrives.
      	unitFragment.startActivity(intent);
	}

}
