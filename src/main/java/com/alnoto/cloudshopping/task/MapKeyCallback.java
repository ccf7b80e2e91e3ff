/*
 * Receiver for the map key task: showLoading first, then showMapKey or showError, then
 * hideLoading.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.MapInitDataBean;

public interface MapKeyCallback {
	public void onTaskCancelled();

	public void showMapKey(MapInitDataBean mapKeyBean);

	public void showLoading();

	public void showError();
	
	public void hideLoading();
	
}
