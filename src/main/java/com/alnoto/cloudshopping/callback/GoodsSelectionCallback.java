/*
 * Callback that receives a chosen MapGoodsInfo together with an absent count.
 */
package com.alnoto.cloudshopping.callback;

import com.alnoto.cloudshopping.object.MapGoodsInfo;

public interface GoodsSelectionCallback {
    void onGoodsSelected(int absentCount, MapGoodsInfo goods);
}
