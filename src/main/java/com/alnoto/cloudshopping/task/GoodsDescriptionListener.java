/*
 * Callbacks GoodsDescriptionTask uses: onSuccess(1, description) or onError(0).
 */
package com.alnoto.cloudshopping.task;

/**
 * 商品描述
 */
public interface GoodsDescriptionListener {

    void onStart();

    void onError(int tag);

    void onSuccess(int tag, String goodsDescription);

}
