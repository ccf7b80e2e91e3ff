/*
 * Receives MobileRegsnTask's start, result, error and finish events; SmsSendListener implements
 * it.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface MobileRegsnCallback {
	public abstract void onReset();
	public abstract void onResult(CodeBean result);
	public abstract void onError(int code);
	public abstract void onTaskStarted();
	public abstract void onTaskFinished();
}
