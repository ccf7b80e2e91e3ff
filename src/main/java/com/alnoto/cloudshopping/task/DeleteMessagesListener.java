/*
 * Lifecycle callbacks that DeleteMessagesTask reports to: start, success with result, failure and
 * finish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface DeleteMessagesListener {
	public void onStart();

	public void onSuccess(CodeBean result);

	public void onFailure();

	public void onCancel();

	public void onFinish();
}
