/*
 * Click listener that closes the goods detail screen by finishing its activity, whichever view was
 * clicked.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class GoodsDetailCloseListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailCloseListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
