/*
 * Click handler that closes the ImageTextDetailActivity it holds by calling finish, whichever view
 * was clicked.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class ImageTextDetailCloseListener implements View.OnClickListener {

	final ImageTextDetailActivity activity;

	ImageTextDetailCloseListener(ImageTextDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
