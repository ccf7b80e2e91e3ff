/*
 * Holder for the name, value, count and state text views of one price row.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.TextView;

class PriceViewHolder {
    final GoodsDetailActivity activity;

    PriceViewHolder(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    TextView nameView;
    TextView valueView;
    TextView countView;
    TextView stateView;
}
