package com.alnoto.cloudshopping.task;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：监听发送短信
 */
public interface SmsListener {
	/**请求开始*/
	public void onStart();
	/**没有请求到数据*/
	public void onNoResult(int flag);
	/**
	 * 请求到数据之后操作
	 * @param flag
	 * @param errorCode
	 */
	public void onResult(int flag,int errorCode);
	/**请求取消*/
	public void onCancelled();
	/**请求完成*/
	public void onFinished();
}
