/*
 * Click handler for the positive button of OrderPostCheckCallback's post prompt. It only closes
 * that GlobalDialog and starts no post.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class PostDialogDismissListener implements View.OnClickListener {

	private final GlobalDialog dialog;
	final OrderPostCheckCallback outer;
	
	PostDialogDismissListener(OrderPostCheckCallback outer, GlobalDialog dialog){
	    this.outer = outer;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
