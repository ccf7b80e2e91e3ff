/*
 * Finishes ShaidanDetailActivity when its back control is clicked, closing that screen and
 * returning to the previous one.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class ShaidanDetailBackClickListener implements View.OnClickListener {
    final ShaidanDetailActivity shaidanDetailActivity;

    ShaidanDetailBackClickListener(ShaidanDetailActivity activity) {
        shaidanDetailActivity = activity;
    }

    public void onClick(View view) {
        shaidanDetailActivity.finish();
    }
}
