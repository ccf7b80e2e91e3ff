/*
 * Receives CheckRegisterTask's outcomes: an existing user with profile, a key that needs binding,
 * or an error, each tagged with a task number.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface CheckRegisterCallback {
	public abstract void onReset();
	public abstract void onError(int task);
	public abstract void onRegistered(int task, int code, int state, final PersonalInfoBean personal); 
	public abstract void onNeedsBinding(int task, String key);
	public abstract void onTaskFinished();
}
