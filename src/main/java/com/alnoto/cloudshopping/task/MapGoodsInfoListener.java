/*
 * Callbacks for MapGoodsInfoTask: onStart, then onSuccess or onEmpty, then onFinish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.MapGoodsInfoBean;

public interface MapGoodsInfoListener {

	void onStart();

	void onSuccess(MapGoodsInfoBean result);

	void onError();
	
	void onEmpty();

	void onFinish();



}
