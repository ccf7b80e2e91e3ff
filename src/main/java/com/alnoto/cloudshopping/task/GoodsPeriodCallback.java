/*
 * Notifications from GoodsPeriodLoadTask, which invokes only onSuccess and onFailure.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.GoodsPeriodListBean;

public interface GoodsPeriodCallback {

	public void onStart();

	public void onSuccess(GoodsPeriodListBean periodList);

	public void onFailure();

	public void onFinish();
}
