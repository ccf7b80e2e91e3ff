/*
 * PrivateMessageTask3 calls onStart first, then onSuccess or onNoResult, then onFinish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;

public interface PrivateMessageCallback3 {
	/**
	 * 开始获取信息
	 */
	public void onStart();

	/**
	 * 获取信息取消
	 */
	public void onCancel();

	/**
	 * 获取信息结束
	 */
	public void onFinish();

	/**
	 * 获取信息结果
	 * 
	 * @param result
	 */
	public void onSuccess(PrivateMessageBean result);

	/**
	 * 没有获取到信息
	 */
	public void onNoResult();
	
}
