/*
 * Receiver for the private message list: showMessages on success, otherwise showEmpty, followed by
 * hideLoading.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;

public interface PrivateMessageCallback2 {
	public void showMessages(PrivateMessageBean messageBean);
	
	public void showEmpty();
	
	public void onTaskCancelled();
	
	public void showError();
	
	public void hideLoading();
}
