/*
 * Start, outcome and finish notifications for an operation that produces a CodeBean, plus an idle
 * signal.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface CodeCallback2 {

	public void onStart();

	public void onSuccess(CodeBean codeBean);

	public void onFailure();

	public void onFinish();

	public void onIdle();
}
