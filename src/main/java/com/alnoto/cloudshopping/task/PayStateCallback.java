/*
 * Callback for a pay-state query, receiving the parsed CheckPayTypeBean on success.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CheckPayTypeBean;

public interface PayStateCallback {
	
	void onResult(CheckPayTypeBean payState);
	
	void onFailure();
	
	void onCancel();
	
	void onStart();
	
	void onFinish();

}
