/*
 * Caches the image, name and price views of one MapGoodsSearchAdapter row; the adapter fills it
 * once per inflated view and stores it as the view's tag.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.TextView;

import com.makeramen.RoundedImageView;

class MapGoodsViewHolder {
    RoundedImageView image;
    TextView nameView;
    TextView priceView;

    final MapGoodsSearchAdapter outer;

    MapGoodsViewHolder(MapGoodsSearchAdapter outer) {
        super();
        this.outer = outer;
    }
}
