/*
 * Receives WxTokenTask's start and finish events, plus either the server result with profile or a
 * failure.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface WxTokenCallback {
	public abstract void onTaskStarted();
	public abstract void onTokenResult(CodeBean result, PersonalInfoBean personal);
	public abstract void onRequestFailed();
	public abstract void onTaskFinished();
}
