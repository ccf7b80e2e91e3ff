/*
 * Receiver for the order total task, which gets a MapInitCountBean on success or showError
 * otherwise.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.MapInitCountBean;

public interface OrderTotalCallback {
	public void onTaskCancelled();

	public void showOrderTotal(MapInitCountBean orderTotalBean);

	public void showLoading();

	public void showError();
	
	public void hideLoading();
	
}
