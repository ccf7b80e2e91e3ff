package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;

class NoticeDismissListener implements View.OnClickListener {
	
	final NearlySearchHandler owner;

	NoticeDismissListener(NearlySearchHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Setting titleVisible to false stops onNoResult from opening the notice again. Nulling
		// globalDialog keeps the null check in onNoResult valid.
		owner.activity.titleVisible = false;
		owner.activity.globalDialog.dismiss();
		owner.activity.globalDialog = null;
	}
	
}
