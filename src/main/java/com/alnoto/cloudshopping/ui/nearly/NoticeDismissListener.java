package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;

class NoticeDismissListener implements View.OnClickListener {
	
	final NearlySearchHandler owner;

	NoticeDismissListener(NearlySearchHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Setting showTitle to false stops onNoResult from opening the notice again. Nulling
		// dialog keeps the null check in onNoResult valid.
		owner.activity.showTitle = false;
		owner.activity.dialog.dismiss();
		owner.activity.dialog = null;
	}
	
}
