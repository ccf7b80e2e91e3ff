/*
 * Click handler that calls finish on the PhotoBrowserActivity it holds, whichever view was
 * clicked.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class PhotoBrowserCloseListener implements View.OnClickListener {

	final PhotoBrowserActivity activity;

	PhotoBrowserCloseListener(PhotoBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
