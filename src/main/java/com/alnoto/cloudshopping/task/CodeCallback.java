/*
 * Receiver for a task that delivers a CodeBean, with hooks for the empty, error, cancellation and
 * loading states.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface CodeCallback {

	public void showCode(CodeBean codeBean);

	public void onTaskCancelled();
	
	public void hideLoading();
	
	public void showEmpty();
	
	public void showError();

}
