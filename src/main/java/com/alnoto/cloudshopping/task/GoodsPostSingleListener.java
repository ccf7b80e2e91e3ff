/*
 * Callbacks for GoodsPostSingleTask: onSuccess(1, page) on code 0, otherwise onError(0).
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.GoodsPostSingleBean;

public interface GoodsPostSingleListener {

    void onStart();

    void onError(int tag);

    void onSuccess(int type, GoodsPostSingleBean result);


}
