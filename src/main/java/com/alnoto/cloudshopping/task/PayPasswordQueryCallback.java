/*
 * Callback for a pay-password query: result, failure, cancel, start and finish events.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface PayPasswordQueryCallback {
	
	void onResult(CodeBean result);
	
	void onFailure();
	
	void onCancel();
	
	void onStart();
	
	void onFinish();
	
}
