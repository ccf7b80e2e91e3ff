/*
 * A click listener that dismisses its ShareTypeListDialog, whatever view was clicked.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;

class ShareListCloseListener implements View.OnClickListener{

	final ShareTypeListDialog dialog;
	
	ShareListCloseListener(ShareTypeListDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
