/*
 * Click listener that dismisses the release-post activity's selectDialog, which it reads from the
 * activity at click time.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

	final ReleasePostSingleActivity activity;

	DismissClickListener2(ReleasePostSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectDialog.dismiss();
	}

}
