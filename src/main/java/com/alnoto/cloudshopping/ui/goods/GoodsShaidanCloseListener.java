/*
 * Click handler that calls finish on the GoodsShaidanActivity it was built with, whichever view
 * was clicked.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class GoodsShaidanCloseListener implements View.OnClickListener {

	final GoodsShaidanActivity activity;

	GoodsShaidanCloseListener(GoodsShaidanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
