/*
 * Plain holder grouping the picture and the name, price, state, count and code text views of one
 * goods item, with no behaviour of its own.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

class GoodsItemViewHolder {
    final GoodsDetailActivity activity;

    GoodsItemViewHolder(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    RoundedImageView picture;
    TextView nameView;
    TextView priceView;
    TextView stateView;
    TextView countView;
    TextView codeView;

}
