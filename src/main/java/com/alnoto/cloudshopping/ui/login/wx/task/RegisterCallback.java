/*
 * Receives RegisterWeixinUserTask's outcomes: SMS sent, account already exists, or error, plus
 * start and finish events.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

public interface RegisterCallback {
	public abstract void onReset();
	public abstract void onError(int task);
	public abstract void onAccountExists(int code, int state, String str);
	public abstract void onSmsSent(int code, int state, String str, String account);
	public abstract void onTaskStarted();
	public abstract void onTaskFinished();
}
