/*
 * Callback for a private-message deletion task: start, result, failure, cancel and finish events.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface PrivMsgDeleteCallback {
	
	void onResult(CodeBean result);
	
	void onFailure();
	
	void onCancel();
	
	void onStart();
	
	void onFinish();
	

}
