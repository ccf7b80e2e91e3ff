/*
 * Receives BindQQAccountTask's outcome: onSuccess for any response, onFailure(0) when none
 * arrived, then onComplete.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface BindQQAccountCallback {
	
	public void onComplete();

	public void onSuccess(CodeBean response, PersonalInfoBean info);
	
    public void onFailure(int status);
    	
	public void onCancel();
}
