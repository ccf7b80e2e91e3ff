/*
 * A click listener that dismisses its ShareTypeGirdDialog, whatever view was clicked.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;

class ShareGridCloseListener implements View.OnClickListener{

	final ShareTypeGirdDialog dialog;
	
	ShareGridCloseListener(ShareTypeGirdDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
