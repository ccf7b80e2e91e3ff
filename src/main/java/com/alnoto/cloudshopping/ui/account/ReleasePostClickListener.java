/*
 * Click listener bound to the release-post activity whose onClick is empty, so clicks on its view
 * have no effect.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

class ReleasePostClickListener implements View.OnClickListener {

	final ReleasePostSingleActivity activity;

	ReleasePostClickListener(ReleasePostSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
