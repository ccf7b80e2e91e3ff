/*
 * Lifecycle of RegisterSmsTask: onStart before the request, onSuccess with any response or
 * onFailure(0), then onComplete.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface RegisterCallback {
	
    public void onSuccess(CodeBean response); 
    
	public void onCancel();
	
    public void onFailure(int code);
    
    public void onStart();
    
    public void onComplete();

}
