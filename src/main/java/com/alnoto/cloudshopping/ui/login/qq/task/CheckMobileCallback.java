/*
 * Receives CheckMobileUserTask's outcome: onCancel before the request, onSuccess or onFailure,
 * then onComplete.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import com.alnoto.cloudshopping.bean.CodeBean;

public interface CheckMobileCallback {
	
    public void onSuccess(CodeBean response); 
    
	public void onCancel();
	
    public void onComplete();
    
    public void onFailure();
	
}
