package com.alnoto.cloudshopping.task;

/**
 * The tasks here pass flag 1 with data and flag 0 without.
 */
public interface RegisterListener {
	/**请求开始*/
	public void onStart();
	/**没有请求到数据*/
	public void onNoResult(int flag);
	/**
	 * 请求到数据之后操作
	 * @param flag
	 * @param msg
	 */
	public void onResult(int flag,int msg);
	/**请求完成*/
	public void onFinished();
}
