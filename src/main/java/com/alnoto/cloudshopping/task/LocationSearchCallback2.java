/*
 * Receives location results from LocationSearchTask2, which passes its silent flag as the second
 * onSuccess argument and skips onStart for silent searches.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.LocationInfoBean;

public interface LocationSearchCallback2 {
	/**
	 * 开始定位
	 */
	public void onStart();

	/**
	 * 取消定位
	 */
	public void onCancel();

	/**
	 * 定位结束
	 */
	public void onFinish();

	/**
	 * 定位结果
	 * 
	 * @param result
	 */
	public void onSuccess(LocationInfoBean result, boolean refresh);

	/**
	 * 没有定位结果
	 */
	public void onNoResult();
	
}
