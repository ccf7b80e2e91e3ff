/*
 * Finishes ShaidanActivity when its back control is clicked, closing that screen.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class ShaidanBackClickListener implements View.OnClickListener {
    final ShaidanActivity shaidanActivity;

    ShaidanBackClickListener(ShaidanActivity activity) {
        shaidanActivity = activity;
    }

    public void onClick(View view) {
        shaidanActivity.finish();
    }
}
