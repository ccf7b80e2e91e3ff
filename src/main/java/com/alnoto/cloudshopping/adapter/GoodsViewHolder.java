/*
 * Caches the two ItemLimitGoodsView cells of one GoodsRowAdapter row for rebinding and keeps a
 * reference back to the adapter.
 */
package com.alnoto.cloudshopping.adapter;

import com.alnoto.cloudshopping.view.ItemLimitGoodsView;

class GoodsViewHolder {
    ItemLimitGoodsView goodsView1;
    ItemLimitGoodsView goodsView2;

    final GoodsRowAdapter outer;

    GoodsViewHolder(GoodsRowAdapter outer) {
        super();
        this.outer = outer;
    }
}
