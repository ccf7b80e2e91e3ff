/*
 * Receives CheckMobileTask's start, result, error and finish events on the UI thread.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface CheckMobileCallback {
	public abstract void onTaskStarted();
	public abstract void onResult(CodeBean result);
	public abstract void onTaskFinished();
	public abstract void onError();
}
