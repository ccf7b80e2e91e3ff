package com.alnoto.cloudshopping.task;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：手机注册监听
 */
public interface MobileRegsnListener {
	/**请求开始*/
	public void onStart();
	/**没有请求到数据*/
	public void onNoResult(int flag);
	/**
	 * 请求到数据之后操作
	 * @param flag
	 * @param msg
	 */
	public void onResult(int flag,int msg,String msg2);
	/**请求取消*/
	public void onCancelled();
	/**请求完成*/
	public void onFinished();
}
